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
    public static ArrayList<Forecast> parseCars(final String payload) {
        ArrayList<Forecast> previous = null;
        try {
            final JSONArray jsonArray = new JSONArray(payload);
            previous = new ArrayList<Forecast>();
            for (int i = 0; i < jsonArray.length(); ++i) {
                final JSONObject jsonObject = jsonArray.getJSONObject(i);
                final int clientId = jsonObject.optInt("ClientId");
                final int carId = jsonObject.optInt("CarId");
                final int groupId = jsonObject.optInt("GroupId");
                final int carStatus = jsonObject.optInt("CarStatus");
                final double maxAmount = jsonObject.optDouble("MaxAmount");
                final int inDate = jsonObject.optInt("InDate");
                final int driverId = jsonObject.optInt("DriverId");
                final String carCode = jsonObject.optString("CarCode");
                final String carName = jsonObject.optString("CarName");
                final String terminalKey = jsonObject.optString("TerminalKey");
                final Forecast forecast = new Forecast();
                forecast.setClientId(clientId);
                forecast.setCarId(carId);
                forecast.setGroupId(groupId);
                forecast.setCarStatus(carStatus);
                forecast.setMaxAmount(maxAmount);
                forecast.setInDate(inDate);
                forecast.setDriverId(driverId);
                forecast.setCarCode(carCode);
                forecast.setCarName(carName);
                forecast.setTerminalKey(terminalKey);
                previous.add(forecast);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return previous;
    }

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
                final double concreteCapacity = jsonObject.optDouble("MaxConcreteCapacity");
                final JSONArray sensors = new JSONArray();
                final ArrayList<LoadSummary> loadSummaries = new ArrayList<LoadSummary>();
                final JSONArray sensorArray = jsonObject.getJSONArray("Sensors");
                // only the last sensor entry ends up attached to the car
                LoadSummary summary = null;
                for (int j = 0; j < sensorArray.length(); ++j) {
                    summary = new LoadSummary();
                    final JSONObject sensorObject = sensorArray.getJSONObject(j);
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
                final ConnectionConfig config = new ConnectionConfig();
                config.setCarBrand(carbrand);
                config.setCarCode(carCode);
                config.setCarExpireTime(carExpireTime);
                config.setCarIconId(carIconId);
                config.setCarId(carId);
                config.setCarName(carName);
                config.setCarOwnerId(carOwnerId);
                config.setCarStatus(carStatus);
                config.setCarType(carType);
                config.setClientId(clientId);
                config.setDriverId1(driverId1);
                config.setDriverId2(driverId2);
                config.setDriverId3(driverId3);
                config.setDriverName1(driverName1);
                config.setDriverName2(driverName2);
                config.setDriverName3(driverName3);
                config.setFilterImproper(filterImproper);
                config.setFilterRefuel(filterRefuel);
                config.setGroupId(groupId);
                config.setInDate(inDate);
                config.setInsuranceCmp(insuranceCmp);
                config.setInsuranceDate(insuranceDate);
                config.setIsEnable(isEnable);
                config.setMaxConcreteCapacity(concreteCapacity);
                config.setSensor(summary);
                config.setTerminalKey(terminalKey);
                previous.add(config);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return previous;
    }

    public static ArrayList<Booking> parseTerminals(final String payload) {
        final ArrayList<Booking> previous = new ArrayList<Booking>();
        try {
            final JSONArray jsonArray = new JSONArray(payload);
            for (int i = 0; i < jsonArray.length(); i++) {
                final JSONObject jsonObject = jsonArray.getJSONObject(i);
                final Booking booking = new Booking();
                booking.setTerminalKey(jsonObject.optString("TerminalKey"));
                booking.setGpsTime(jsonObject.optInt("GpsTime"));
                booking.setLocationStatus(jsonObject.optInt("LocationStatus"));
                booking.setSiteName(jsonObject.optString("SiteName"));
                booking.setOutFactoryDate(jsonObject.optInt("OutFactoryDate"));
                booking.setInSiteDate(jsonObject.optInt("InSiteDate"));
                booking.setFuel(jsonObject.optString("Fuel"));
                booking.setAcc(jsonObject.optInt("Acc"));
                booking.setSpeed(jsonObject.getInt("Speed"));
                booking.setTurnDrum(jsonObject.getInt("TurnDrum"));
                previous.add(booking);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return previous;
    }

    public static ArrayList<Layout> parseLocations(final String payload) {
        final ArrayList<Layout> previous = new ArrayList<Layout>();
        try {
            final JSONArray jsonArray = new JSONArray(payload);
            for (int i = 0; i < jsonArray.length(); ++i) {
                final JSONObject jsonObject = jsonArray.getJSONObject(i);
                final Layout layout = new Layout();
                layout.setCarId(jsonObject.optInt("CarId"));
                layout.setCarName(jsonObject.optString("CarName"));
                layout.setAcc(jsonObject.optInt("Acc"));
                layout.setEngine(jsonObject.optInt("Engine"));
                layout.setGpsTime(jsonObject.optInt("GpsTime"));
                layout.setGroupId(jsonObject.optInt("GroupId"));
                layout.setHead(jsonObject.optInt("Head"));
                layout.setOverspeed(jsonObject.optBoolean("IsOverspeed"));
                layout.setLatitude(jsonObject.optInt("Latitude"));
                layout.setLongitude(jsonObject.optInt("Longitude"));
                layout.setMileage(jsonObject.optInt("Mileage"));
                layout.setRawData(jsonObject.optString("RawData"));
                layout.setRcvTime(jsonObject.optInt("RcvTime"));
                layout.setSpeed(jsonObject.optInt("Speed"));
                layout.setSpeedDrum(jsonObject.optInt("SpeedDrum"));
                layout.setTerminalKey(jsonObject.optString("TerminalKey"));
                layout.setTurnDrum(jsonObject.optInt("TurnDrum"));
                layout.setValid(jsonObject.optInt("valid"));
                layout.setFuel(jsonObject.optString("Fuel"));
                layout.setLocationStatus(jsonObject.optInt("LocationStatus"));
                layout.setSiteName(jsonObject.optString("SiteName"));
                layout.setOutFactoryDate(jsonObject.optInt("OutFactoryDate"));
                layout.setInSiteDate(jsonObject.optInt("InSiteDate"));
                previous.add(layout);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return previous;
    }
}
