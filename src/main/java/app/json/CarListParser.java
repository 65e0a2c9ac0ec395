/*
 * Turns JSON array payloads from the server into lists of model objects, one method per payload
 * kind: cars as Forecast, detailed cars as ConnectionConfig with one LoadSummary sensor, terminal
 * status as Booking, and positions as Layout. Each method walks the array in order and reads each
 * element's keys, mostly with org.json's lenient opt readers and in a few places with the strict
 * get readers. It copies the values through setters into a new model object and appends it. The
 * methods share no state and can be called in any order. Parse errors are printed and swallowed,
 * so callers get what was built before the failure.
 */
package app.json;

import app.model.ConnectionConfig;
import app.model.Booking;
import app.model.Forecast;
import app.model.Layout;
import app.model.LoadSummary;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CarListParser {
    /**
     * Builds one Forecast per array element. The list is created only after the payload parses as
     * an array, so text that is not a JSON array yields null rather than an empty list. An error
     * on a later element yields the elements before it, and "[]" yields an empty list.
     */
    public static ArrayList<Forecast> parseCars(final String payload) {
        ArrayList<Forecast> previous = null;
        try {
            final JSONArray jsonArray = new JSONArray(payload);
            previous = new ArrayList<Forecast>();
            for (int i = 0; i < jsonArray.length(); ++i) {
                // getJSONObject throws when an element is not an object, such as a bare number,
                // which ends the loop through the catch below.
                final JSONObject jsonObject = jsonArray.getJSONObject(i);
                // The opt readers never throw: a missing or non-numeric key gives 0, and a missing
                // text key gives the empty string.
                final int clientId = jsonObject.optInt("ClientId");
                final int carId = jsonObject.optInt("CarId");
                final int groupId = jsonObject.optInt("GroupId");
                final int carStatus = jsonObject.optInt("CarStatus");
                // optDouble gives NaN, not 0, when MaxAmount is absent or not a number, so any
                // numeric comparison against it is false for such a car.
                final double maxAmount = jsonObject.optDouble("MaxAmount");
                final int inDate = jsonObject.optInt("InDate");
                final int driverId = jsonObject.optInt("DriverId");
                final String carCode = jsonObject.optString("CarCode");
                final String carName = jsonObject.optString("CarName");
                final String terminalKey = jsonObject.optString("TerminalKey");
                final Forecast car = new Forecast();
                car.setClientId(clientId);
                car.setCarId(carId);
                car.setGroupId(groupId);
                car.setCarStatus(carStatus);
                car.setMaxAmount(maxAmount);
                car.setInDate(inDate);
                car.setDriverId(driverId);
                car.setCarCode(carCode);
                car.setCarName(carName);
                car.setTerminalKey(terminalKey);
                previous.add(car);
            }
        } catch (JSONException ex) {
            // Only prints the trace; the method still returns normally, so callers see a partial
            // list or null instead of an exception.
            ex.printStackTrace();
        }
        return previous;
    }

    /**
     * Builds one ConnectionConfig per element, with three driver slots and a single sensor
     * summary. As in parseCars, a payload that is not an array returns null, while a failure
     * inside an element returns the cars completed before it.
     */
    public static ArrayList<ConnectionConfig> parseCarDetails(final String payload) {
        ArrayList<ConnectionConfig> previous = null;
        try {
            final JSONArray jsonArray = new JSONArray(payload);
            previous = new ArrayList<ConnectionConfig>();
            for (int i = 0; i < jsonArray.length(); ++i) {
                final JSONObject jsonObject = jsonArray.getJSONObject(i);
                final String carCode = jsonObject.optString("CarCode");
                final String carExpireTime = jsonObject.optString("CarExpireTime");
                final int carIconId = jsonObject.optInt("CarIconId");
                final int carId = jsonObject.optInt("CarId");
                final String carName = jsonObject.optString("CarName");
                final int carOwnerId = jsonObject.optInt("CarOwnerId");
                final int carStatus = jsonObject.optInt("CarStatus");
                final int carType = jsonObject.optInt("CarType");
                final String carbrand = jsonObject.optString("Carbrand");
                final int clientId = jsonObject.optInt("ClientId");
                final int driverId1 = jsonObject.optInt("DriverId1");
                final int driverId2 = jsonObject.optInt("DriverId2");
                final int driverId3 = jsonObject.optInt("DriverId3");
                final int filterImproper = jsonObject.optInt("FilterImproper");
                final int filterRefuel = jsonObject.optInt("FilterRefuel");
                final String driverName1 = jsonObject.optString("DriverName1");
                final String driverName2 = jsonObject.optString("DriverName2");
                final String driverName3 = jsonObject.optString("DriverName3");
                final int groupId = jsonObject.optInt("GroupId");
                jsonObject.optString("GroupName");
                final int inDate = jsonObject.optInt("InDate");
                final String insuranceCmp = jsonObject.optString("InsuranceCmp");
                final String insuranceDate = jsonObject.optString("InsuranceDate");
                final int isEnable = jsonObject.optInt("IsEnable");
                final String terminalKey = jsonObject.optString("TerminalKey");
                // A double, so an absent key gives NaN here rather than 0.
                final double concreteCapacity = jsonObject.optDouble("MaxConcreteCapacity");
                final JSONArray sensors = new JSONArray();
                final ArrayList<LoadSummary> loadSummaries = new ArrayList<LoadSummary>();
                // getJSONArray is strict: an element with no Sensors key, or with a non-array
                // value there, throws. That ends parsing for this and every later element, so the
                // list stops at the previous car.
                final JSONArray sensorArray = jsonObject.getJSONArray("Sensors");
                // only the last sensor entry ends up attached to the car
                LoadSummary summary = null;
                for (int j = 0; j < sensorArray.length(); ++j) {
                    summary = new LoadSummary();
                    final JSONObject sensorObject = sensorArray.getJSONObject(j);
                    // Each local holds the value of the key named in its call, for example
                    // capacity holds the sensor's CarId, and the setters below copy these locals
                    // unchanged.
                    final int count = sensorObject.optInt("BoxVolumn");
                    final int capacity = sensorObject.optInt("CarId");
                    final int quantity = sensorObject.optInt("ClientId");
                    final int total = sensorObject.optInt("EmptyLevel");
                    final int finished = sensorObject.optInt("FullLevel");
                    final int slump = sensorObject.optInt("SensorGroup");
                    final int grade = sensorObject.optInt("SensorIndex");
                    final String label = sensorObject.optString("SensorName");
                    sensorObject.optString("SimCode");
                    sensorObject.optString("TerminalKey");
                    sensorObject.optInt("TerminalType");
                    sensorObject.optInt("TimeDifference");
                    sensorObject.optInt("Tonnage");
                    summary.setCount(count);
                    summary.setCapacity(capacity);
                    summary.setQuantity(quantity);
                    summary.setLabel(label);
                    summary.setGrade(grade);
                    summary.setQuantity(quantity);
                    summary.setTotal(total);
                    summary.setFinished(finished);
                    summary.setSlump(slump);
                }
                // The car is built only after the sensor loop, so summary already holds the final
                // entry when it is attached.
                final ConnectionConfig car = new ConnectionConfig();
                car.setCarBrand(carbrand);
                car.setCarCode(carCode);
                car.setCarExpireTime(carExpireTime);
                car.setCarIconId(carIconId);
                car.setCarId(carId);
                car.setCarName(carName);
                car.setCarOwnerId(carOwnerId);
                car.setCarStatus(carStatus);
                car.setCarType(carType);
                car.setClientId(clientId);
                car.setDriverId1(driverId1);
                car.setDriverId2(driverId2);
                car.setDriverId3(driverId3);
                car.setDriverName1(driverName1);
                car.setDriverName2(driverName2);
                car.setDriverName3(driverName3);
                car.setFilterImproper(filterImproper);
                car.setFilterRefuel(filterRefuel);
                car.setGroupId(groupId);
                car.setInDate(inDate);
                car.setInsuranceCmp(insuranceCmp);
                car.setInsuranceDate(insuranceDate);
                car.setIsEnable(isEnable);
                car.setMaxConcreteCapacity(concreteCapacity);
                car.setSensor(summary);
                car.setTerminalKey(terminalKey);
                previous.add(car);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return previous;
    }

    /**
     * Builds one Booking per element. The list exists before parsing, so malformed input yields an
     * empty list, never null. This method catches every Exception, not only JSONException.
     */
    public static ArrayList<Booking> parseTerminals(final String payload) {
        final ArrayList<Booking> previous = new ArrayList<Booking>();
        try {
            final JSONArray jsonArray = new JSONArray(payload);
            for (int i = 0; i < jsonArray.length(); i++) {
                final JSONObject jsonObject = jsonArray.getJSONObject(i);
                final Booking terminal = new Booking();
                terminal.setTerminalKey(jsonObject.optString("TerminalKey"));
                terminal.setGpsTime(jsonObject.optInt("GpsTime"));
                terminal.setLocationStatus(jsonObject.optInt("LocationStatus"));
                terminal.setSiteName(jsonObject.optString("SiteName"));
                terminal.setOutFactoryDate(jsonObject.optInt("OutFactoryDate"));
                terminal.setInSiteDate(jsonObject.optInt("InSiteDate"));
                terminal.setFuel(jsonObject.optString("Fuel"));
                terminal.setAcc(jsonObject.optInt("Acc"));
                // Speed and TurnDrum use the strict getInt: a missing or non-numeric value throws,
                // which drops this element and all after it. The other fields default to 0 or the
                // empty string.
                terminal.setSpeed(jsonObject.getInt("Speed"));
                terminal.setTurnDrum(jsonObject.getInt("TurnDrum"));
                previous.add(terminal);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return previous;
    }

    /**
     * Builds one Layout per element with the full set of position and status fields. The list is
     * never null and holds every element parsed before any failure.
     */
    public static ArrayList<Layout> parseLocations(final String payload) {
        final ArrayList<Layout> previous = new ArrayList<Layout>();
        try {
            final JSONArray jsonArray = new JSONArray(payload);
            for (int i = 0; i < jsonArray.length(); ++i) {
                final JSONObject jsonObject = jsonArray.getJSONObject(i);
                final Layout location = new Layout();
                location.setCarId(jsonObject.optInt("CarId"));
                location.setCarName(jsonObject.optString("CarName"));
                location.setAcc(jsonObject.optInt("Acc"));
                location.setEngine(jsonObject.optInt("Engine"));
                location.setGpsTime(jsonObject.optInt("GpsTime"));
                location.setGroupId(jsonObject.optInt("GroupId"));
                location.setHead(jsonObject.optInt("Head"));
                location.setOverspeed(jsonObject.optBoolean("IsOverspeed"));
                // optInt reads coordinates as whole numbers, so a JSON value with a fraction is
                // truncated toward zero, e.g. 104.9 becomes 104.
                location.setLatitude(jsonObject.optInt("Latitude"));
                location.setLongitude(jsonObject.optInt("Longitude"));
                location.setMileage(jsonObject.optInt("Mileage"));
                location.setRawData(jsonObject.optString("RawData"));
                location.setRcvTime(jsonObject.optInt("RcvTime"));
                location.setSpeed(jsonObject.optInt("Speed"));
                location.setSpeedDrum(jsonObject.optInt("SpeedDrum"));
                location.setTerminalKey(jsonObject.optString("TerminalKey"));
                location.setTurnDrum(jsonObject.optInt("TurnDrum"));
                // Keys are case-sensitive and this one is lowercase "valid", so a payload sending
                // "Valid" leaves the field at 0.
                location.setValid(jsonObject.optInt("valid"));
                location.setFuel(jsonObject.optString("Fuel"));
                location.setLocationStatus(jsonObject.optInt("LocationStatus"));
                location.setSiteName(jsonObject.optString("SiteName"));
                location.setOutFactoryDate(jsonObject.optInt("OutFactoryDate"));
                location.setInSiteDate(jsonObject.optInt("InSiteDate"));
                previous.add(location);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return previous;
    }
}
