/*
 * Converts JSON array payloads for reports into lists of model objects: alarms, run states, daily
 * totals, trips, dispatch schedules with nested parts, GPS records, coordinate points and per-car
 * delivery totals. Every method creates its result list first, walks the array in order and adds
 * one object per element, so the returned list is never null. A JSONException is printed and
 * swallowed, and the list then holds the elements finished before the failing one. The methods
 * share no state and may be called in any order.
 */
package app.json;

import app.model.AlarmPoint;
import app.model.BookInfo;
import app.model.ConnectionConfig;
import app.model.ColorPalette;
import app.model.Dimensions;
import app.model.DisplayOptions;
import app.model.Layout;
import app.model.PlayerState;
import app.model.Placement;
import app.model.Product;
import app.model.SensorReading;
import app.model.SiteInfo;
import app.model.TaskRecord;
import app.model.Telemetry;
import app.model.ZoneHolder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ReportJsonParser {
    /**
     * Builds one BookInfo per alarm. Every field uses an opt reader, so no single key can stop the
     * parse; only a non-object element or a payload that is not an array can.
     */
    public static ArrayList<BookInfo> parseAlarms(final String payload) {
        final ArrayList<BookInfo> previous = new ArrayList<BookInfo>();
        try {
            final JSONArray jsonArray = new JSONArray(payload);
            for (int i = 0; i < jsonArray.length(); ++i) {
                final JSONObject jsonObject = jsonArray.getJSONObject(i);
                final int carId = jsonObject.optInt("CarId");
                final String alarmType = jsonObject.optString("AlarmType");
                final String content = jsonObject.optString("Content");
                final int gpsTime = jsonObject.optInt("GpsTime");
                final int rcvTime = jsonObject.optInt("RcvTime");
                final BookInfo alarm = new BookInfo();
                alarm.setCarId(carId);
                alarm.setAlarmType(alarmType);
                alarm.setContent(content);
                alarm.setGpsTime(gpsTime);
                alarm.setRcvTime(rcvTime);
                previous.add(alarm);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return previous;
    }

    /**
     * Builds one PlayerState per element; setter order differs from read order but each local is
     * set once, so the result is the same.
     */
    public static ArrayList<PlayerState> parseRunStates(final String payload) {
        final ArrayList<PlayerState> previous = new ArrayList<PlayerState>();
        try {
            final JSONArray jsonArray = new JSONArray(payload);
            for (int i = 0; i < jsonArray.length(); ++i) {
                final JSONObject jsonObject = jsonArray.getJSONObject(i);
                final int carId = jsonObject.optInt("CarId");
                final int gpsTime = jsonObject.optInt("GpsTime");
                final int runState = jsonObject.optInt("RunState");
                final int fuelLiter = jsonObject.optInt("FuelLiter");
                // Coordinates, speed, heading and mileage arrive through optInt, so fractional
                // JSON values are truncated and absent ones become 0.
                final int gpsLng = jsonObject.optInt("GpsLng");
                final int gpsLat = jsonObject.optInt("GpsLat");
                final int gpsSpeed = jsonObject.optInt("GpsSpeed");
                final int gpsHead = jsonObject.optInt("GpsHead");
                final int gpsMileage = jsonObject.optInt("GpsMileage");
                // optBoolean gives false when the key is absent and also accepts the strings
                // "true" and "false", so a missing flag reads as off.
                final boolean gpsValid = jsonObject.optBoolean("GpsValid");
                final boolean accOn = jsonObject.optBoolean("AccOn");
                final boolean engineOn = jsonObject.optBoolean("EngineOn");
                final String gpsStatus = jsonObject.optString("GpsStatus");
                final PlayerState state = new PlayerState();
                state.setCarId(carId);
                state.setGpsTime(gpsTime);
                state.setRunState(runState);
                state.setFuelLiter(fuelLiter);
                state.setGpsLng(gpsLng);
                state.setGpsLat(gpsLat);
                state.setGpsHead(gpsHead);
                state.setGpsMileage(gpsMileage);
                state.setGpsValid(gpsValid);
                state.setAccOn(accOn);
                state.setEngineOn(engineOn);
                state.setGpsSpeed(gpsSpeed);
                state.setGpsStatus(gpsStatus);
                previous.add(state);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return previous;
    }

    /**
     * Builds one Product per day. Day, Year and Month stay strings as sent, and SumAmount keeps
     * fractions through optDouble, giving NaN when absent.
     */
    public static ArrayList<Product> parseDailyTotals(final String payload) {
        final ArrayList<Product> previous = new ArrayList<Product>();
        try {
            final JSONArray jsonArray = new JSONArray(payload);
            for (int i = 0; i < jsonArray.length(); ++i) {
                final JSONObject jsonObject = jsonArray.getJSONObject(i);
                final Product dayTotal = new Product();
                dayTotal.setId(jsonObject.optInt("Id"));
                dayTotal.setDay(jsonObject.optString("Day"));
                dayTotal.setYear(jsonObject.optString("Year"));
                dayTotal.setMonth(jsonObject.optString("Month"));
                dayTotal.setSumAmount(jsonObject.optDouble("SumAmount"));
                dayTotal.setSumCount(jsonObject.optInt("SumCount"));
                // TotalAmount goes through optInt, unlike SumAmount, so a JSON value of 12.8
                // arrives as 12.
                dayTotal.setTotalAmount(jsonObject.optInt("TotalAmount"));
                previous.add(dayTotal);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return previous;
    }

    /**
     * Builds one Telemetry per trip. Begin and end times are kept as the raw strings from the
     * payload, while fuel, coordinates and mileage are read as integers.
     */
    public static ArrayList<Telemetry> parseTrips(final String payload) {
        final ArrayList<Telemetry> previous = new ArrayList<Telemetry>();
        try {
            final JSONArray jsonArray = new JSONArray(payload);
            for (int i = 0; i < jsonArray.length(); ++i) {
                final JSONObject jsonObject = jsonArray.getJSONObject(i);
                final Telemetry trip = new Telemetry();
                trip.setBeginFuel(jsonObject.optInt("BeginFuel"));
                trip.setBeginLat(jsonObject.optInt("BeginLat"));
                trip.setBeginLng(jsonObject.optInt("BeginLng"));
                trip.setBeginMileage(jsonObject.optInt("BeginMileage"));
                trip.setBeginTime(jsonObject.optString("BeginTime"));
                trip.setCarId(jsonObject.optInt("CarId"));
                trip.setEndFuel(jsonObject.optInt("EndFuel"));
                trip.setEndLat(jsonObject.optInt("EndLat"));
                trip.setEndLng(jsonObject.optInt("EndLng"));
                trip.setEndMileage(jsonObject.optInt("EndMileage"));
                trip.setEndTime(jsonObject.optString("EndTime"));
                trip.setType(jsonObject.optInt("Type"));
                previous.add(trip);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return previous;
    }

    /**
     * Builds one TaskRecord per element together with its nested objects. The nested Car,
     * Customer, Driver, Factory, Site and Task objects are read with the strict getJSONObject, so
     * an element lacking any of them throws and ends the parse, keeping only the earlier records.
     * Fields inside them use opt readers and default quietly.
     */
    public static ArrayList<TaskRecord> parseSchedules(final String payload) {
        final ArrayList<TaskRecord> previous = new ArrayList<TaskRecord>();
        try {
            final JSONArray jsonArray = new JSONArray(payload);
            for (int i = 0; i < jsonArray.length(); ++i) {
                final JSONObject jsonObject = jsonArray.getJSONObject(i);
                final TaskRecord record = new TaskRecord();
                // Only the listed car keys are copied, so this car has no sensor. TerminalType and
                // Tonnage are filled here, which parseCarDetails in CarListParser does not set.
                final JSONObject carObject = jsonObject.getJSONObject("Car");
                final ConnectionConfig car = new ConnectionConfig();
                car.setCarCode(carObject.optString("CarCode"));
                car.setCarIconId(carObject.optInt("CarIconId"));
                car.setCarName(carObject.optString("CarName"));
                car.setCarBrand(carObject.optString("Carbrand"));
                car.setCarExpireTime(carObject.optString("CarExpireTime"));
                car.setCarId(carObject.optInt("CarId"));
                car.setCarOwnerId(carObject.optInt("CarOwnerId"));
                car.setCarStatus(carObject.optInt("CarStatus"));
                car.setCarType(carObject.optInt("CarType"));
                car.setClientId(carObject.optInt("ClientId"));
                car.setDriverId1(carObject.optInt("DriverId1"));
                car.setDriverId2(carObject.optInt("DriverId2"));
                car.setDriverId3(carObject.optInt("DriverId3"));
                car.setGroupId(carObject.optInt("GroupId"));
                car.setInDate(carObject.optInt("InDate"));
                car.setIsEnable(carObject.optInt("IsEnable"));
                car.setMaxConcreteCapacity(carObject.optDouble("MaxConcreteCapacity"));
                car.setTerminalType(carObject.optInt("TerminalType"));
                car.setTonnage(carObject.optInt("Tonnage"));
                record.setCar(car);
                final JSONObject customerObject = jsonObject.getJSONObject("Customer");
                // Customer, Driver and Factory each copy only the keys listed. Factory keeps
                // IsEnable, LineCount and Rectangle, a subset of what FactoryParser reads into
                // DeviceConfig.
                final DisplayOptions customer = new DisplayOptions();
                customer.setCustomerName(customerObject.optString("CustomerName"));
                customer.setClientId(customerObject.optInt("ClientId"));
                customer.setCustomerCode(customerObject.optString("CustomerCode"));
                customer.setId(customerObject.optInt("Id"));
                record.setCustomer(customer);
                final JSONObject driverObject = jsonObject.getJSONObject("Driver");
                final ColorPalette driver = new ColorPalette();
                driver.setAge(driverObject.optInt("Age"));
                driver.setClientId(driverObject.optInt("ClientId"));
                driver.setDriveAge(driverObject.optInt("DriveAge"));
                driver.setDriverId(driverObject.optInt("DriverId"));
                driver.setSex(driverObject.optInt("Sex"));
                driver.setWorkAge(driverObject.optInt("WorkAge"));
                record.setDriver(driver);
                final JSONObject factoryObject = jsonObject.getJSONObject("Factory");
                final Dimensions factory = new Dimensions();
                factory.setIsEnable(factoryObject.optInt("IsEnable"));
                factory.setLineCount(factoryObject.optInt("LineCount"));
                factory.setRectangle(factoryObject.optInt("Rectangle"));
                record.setFactory(factory);
                final JSONObject siteObject = jsonObject.getJSONObject("Site");
                final SiteInfo site = new SiteInfo();
                // Each SiteInfo field is filled from the key named in its call, for example quota
                // from the site's ClientId and capacityLimit from TagDate; go by the key string
                // when changing a mapping.
                site.setQuota(siteObject.optInt("ClientId"));
                site.setStayMinutes(siteObject.optInt("CustomerId"));
                site.setSortIndex(siteObject.optInt("Distance"));
                site.setPriority(siteObject.optInt("FactoryId"));
                site.setId(siteObject.optInt("Id"));
                site.setArrived(siteObject.optBoolean("IsCircle"));
                // Site coordinates use optDouble, unlike the integer coordinates of Layout, so
                // fractions survive and an absent key gives NaN.
                site.setLatitude(siteObject.optDouble("Latitude"));
                site.setLongitude(siteObject.optDouble("Longitude"));
                site.setRadius(siteObject.optInt("Radius"));
                site.setSiteName(siteObject.optString("SiteName"));
                site.setCapacityLimit(siteObject.optInt("TagDate"));
                record.setSite(site);
                // The record's own scalar fields follow the same pattern: the key in each call
                // fills the setter on its line, and absent keys give 0 or the empty string.
                record.setPageNo(jsonObject.optInt("ClientId"));
                record.setDelayCount(jsonObject.optInt("DischargeDate"));
                record.setVolume(jsonObject.optInt("EndUnloadDate"));
                record.setWidth(jsonObject.optInt("EndUnloadMileage"));
                record.setUnloadCount(jsonObject.optInt("InDate"));
                record.setDistance(jsonObject.optInt("InMileage"));
                record.setOffset(jsonObject.optInt("InSiteMileage"));
                record.setDoneCount(jsonObject.optInt("IsFinish"));
                record.setTotalCount(jsonObject.optInt("Line"));
                record.setOutDate(jsonObject.optInt("OutDate"));
                record.setLoadCount(jsonObject.optInt("OutFactoryDate"));
                record.setDuration(jsonObject.optInt("OutMileage"));
                record.setSpeed(jsonObject.optInt("OutSiteDate"));
                record.setRating(jsonObject.optInt("OutSiteMileage"));
                record.setRemark(jsonObject.optString("ProdNo"));
                record.setBeginTime(jsonObject.optString("ResidueAmount"));
                record.setPlateNo(jsonObject.optString("ScheduleCode"));
                record.setPageSize(jsonObject.optInt("ScheduleId"));
                record.setSequence(jsonObject.optInt("SendCount"));
                record.setWeight(jsonObject.optInt("StartUnloadDate"));
                record.setHeight(jsonObject.optInt("StartUnloadMileage"));
                record.setFinishDate(jsonObject.optInt("FinishDate"));
                // Task must be present like the other nested objects. Its Amount and AmountIssued
                // are doubles and become NaN when absent.
                final JSONObject taskObject = jsonObject.getJSONObject("Task");
                final Placement task = new Placement();
                task.setAmount(taskObject.optDouble("Amount"));
                task.setClientId(taskObject.optInt("ClientId"));
                task.setAmountIssued(taskObject.optDouble("AmountIssued"));
                final JSONObject contractObject = taskObject.optJSONObject("Contract");
                final ZoneHolder contract = new ZoneHolder();
                // the contract's site is filled from the record's own "Site" object
                final JSONObject contractSiteObject = jsonObject.getJSONObject("Site");
                // A second SiteInfo carrying the same values as the record's site, so the record
                // and its contract hold separate objects and changing one leaves the other as it
                // was.
                final SiteInfo contractSite = new SiteInfo();
                contractSite.setQuota(contractSiteObject.optInt("ClientId"));
                contractSite.setStayMinutes(contractSiteObject.optInt("CustomerId"));
                contractSite.setSortIndex(contractSiteObject.optInt("Distance"));
                contractSite.setPriority(contractSiteObject.optInt("FactoryId"));
                contractSite.setId(contractSiteObject.optInt("Id"));
                contractSite.setArrived(contractSiteObject.optBoolean("IsCircle"));
                contractSite.setLatitude(contractSiteObject.optDouble("Latitude"));
                contractSite.setLongitude(contractSiteObject.optDouble("Longitude"));
                contractSite.setRadius(contractSiteObject.optInt("Radius"));
                contractSite.setSiteName(contractSiteObject.optString("SiteName"));
                contractSite.setCapacityLimit(contractSiteObject.optInt("TagDate"));
                contract.setSite(contractSite);
                task.setContract(contract);
                record.setTask(task);
                // TheAmount is kept as the string sent, not converted to a number.
                record.setAmount(jsonObject.optString("TheAmount"));
                previous.add(record);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return previous;
    }

    /**
     * Builds one Layout per GPS element, the same type parseLocations in CarListParser fills, but
     * from a different key set. It adds Status and reads the capitalised Valid key, and it leaves
     * CarName, RawData, TerminalKey and SiteName at their defaults.
     */
    public static ArrayList<Layout> parseGpsRecords(final String payload) {
        final ArrayList<Layout> previous = new ArrayList<Layout>();
        try {
            final JSONArray jsonArray = new JSONArray(payload);
            for (int i = 0; i < jsonArray.length(); ++i) {
                final JSONObject jsonObject = jsonArray.getJSONObject(i);
                final Layout gpsRecord = new Layout();
                gpsRecord.setAcc(jsonObject.optInt("Acc"));
                gpsRecord.setCarId(jsonObject.optInt("CarId"));
                gpsRecord.setEngine(jsonObject.optInt("Engine"));
                gpsRecord.setFuel(jsonObject.optString("Fuel"));
                gpsRecord.setGpsTime(jsonObject.optInt("GpsTime"));
                gpsRecord.setGroupId(jsonObject.optInt("GroupId"));
                gpsRecord.setHead(jsonObject.optInt("Head"));
                gpsRecord.setOverspeed(jsonObject.optBoolean("IsOverspeed"));
                gpsRecord.setLatitude(jsonObject.optInt("Latitude"));
                gpsRecord.setLongitude(jsonObject.optInt("Longitude"));
                gpsRecord.setMileage(jsonObject.optInt("Mileage"));
                gpsRecord.setRcvTime(jsonObject.optInt("RcvTime"));
                gpsRecord.setSpeed(jsonObject.optInt("Speed"));
                gpsRecord.setSpeedDrum(jsonObject.optInt("SpeedDrum"));
                gpsRecord.setStatus(jsonObject.optString("Status"));
                gpsRecord.setTurnDrum(jsonObject.optInt("TurnDrum"));
                gpsRecord.setValid(jsonObject.optInt("Valid"));
                gpsRecord.setLocationStatus(jsonObject.optInt("LocationStatus"));
                gpsRecord.setInSiteDate(jsonObject.optInt("InSiteDate"));
                gpsRecord.setOutFactoryDate(jsonObject.optInt("OutFactoryDate"));
                previous.add(gpsRecord);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return previous;
    }

    /**
     * Builds one AlarmPoint per element from Latitude and Longitude as doubles, keeping fractions.
     * A missing coordinate becomes NaN rather than 0, and the point is still added.
     */
    public static ArrayList<AlarmPoint> parseCoordinates(final String payload) {
        final ArrayList<AlarmPoint> previous = new ArrayList<AlarmPoint>();
        try {
            final JSONArray jsonArray = new JSONArray(payload);
            for (int i = 0; i < jsonArray.length(); ++i) {
                final JSONObject jsonObject = jsonArray.getJSONObject(i);
                final AlarmPoint point = new AlarmPoint();
                point.setLatitude(jsonObject.optDouble("Latitude"));
                point.setLongitude(jsonObject.optDouble("Longitude"));
                previous.add(point);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return previous;
    }

    /**
     * Builds one SensorReading per car using only the strict get readers. A missing key, or a
     * value that cannot be converted, throws before the add, so the failing element and all after
     * it are dropped. For example, if the third of five entries lacks TotalAmount, two readings
     * are returned.
     */
    public static ArrayList<SensorReading> parseCarSummaries(final String payload) {
        final ArrayList<SensorReading> previous = new ArrayList<SensorReading>();
        try {
            final JSONArray jsonArray = new JSONArray(payload);
            for (int i = 0; i < jsonArray.length(); ++i) {
                final JSONObject jsonObject = jsonArray.getJSONObject(i);
                final SensorReading carDetails = new SensorReading();
                carDetails.setCarCode(jsonObject.getString("CarCode"));
                carDetails.setCarId(jsonObject.getInt("CarId"));
                carDetails.setCarName(jsonObject.getString("CarName"));
                carDetails.setTotalAmount(jsonObject.getDouble("TotalAmount"));
                carDetails.setTotalDeliveryCount(jsonObject.getInt("TotalDeliveryCount"));
                previous.add(carDetails);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return previous;
    }
}
