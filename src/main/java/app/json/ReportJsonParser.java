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
                final BookInfo info = new BookInfo();
                info.setCarId(carId);
                info.setAlarmType(alarmType);
                info.setContent(content);
                info.setGpsTime(gpsTime);
                info.setRcvTime(rcvTime);
                previous.add(info);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return previous;
    }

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
                final int gpsLng = jsonObject.optInt("GpsLng");
                final int gpsLat = jsonObject.optInt("GpsLat");
                final int gpsSpeed = jsonObject.optInt("GpsSpeed");
                final int gpsHead = jsonObject.optInt("GpsHead");
                final int gpsMileage = jsonObject.optInt("GpsMileage");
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

    public static ArrayList<Product> parseDailyTotals(final String payload) {
        final ArrayList<Product> previous = new ArrayList<Product>();
        try {
            final JSONArray jsonArray = new JSONArray(payload);
            for (int i = 0; i < jsonArray.length(); ++i) {
                final JSONObject jsonObject = jsonArray.getJSONObject(i);
                final Product product = new Product();
                product.setId(jsonObject.optInt("Id"));
                product.setDay(jsonObject.optString("Day"));
                product.setYear(jsonObject.optString("Year"));
                product.setMonth(jsonObject.optString("Month"));
                product.setSumAmount(jsonObject.optDouble("SumAmount"));
                product.setSumCount(jsonObject.optInt("SumCount"));
                product.setTotalAmount(jsonObject.optInt("TotalAmount"));
                previous.add(product);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return previous;
    }

    public static ArrayList<Telemetry> parseTrips(final String payload) {
        final ArrayList<Telemetry> previous = new ArrayList<Telemetry>();
        try {
            final JSONArray jsonArray = new JSONArray(payload);
            for (int i = 0; i < jsonArray.length(); ++i) {
                final JSONObject jsonObject = jsonArray.getJSONObject(i);
                final Telemetry telemetry = new Telemetry();
                telemetry.setBeginFuel(jsonObject.optInt("BeginFuel"));
                telemetry.setBeginLat(jsonObject.optInt("BeginLat"));
                telemetry.setBeginLng(jsonObject.optInt("BeginLng"));
                telemetry.setBeginMileage(jsonObject.optInt("BeginMileage"));
                telemetry.setBeginTime(jsonObject.optString("BeginTime"));
                telemetry.setCarId(jsonObject.optInt("CarId"));
                telemetry.setEndFuel(jsonObject.optInt("EndFuel"));
                telemetry.setEndLat(jsonObject.optInt("EndLat"));
                telemetry.setEndLng(jsonObject.optInt("EndLng"));
                telemetry.setEndMileage(jsonObject.optInt("EndMileage"));
                telemetry.setEndTime(jsonObject.optString("EndTime"));
                telemetry.setType(jsonObject.optInt("Type"));
                previous.add(telemetry);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return previous;
    }

    public static ArrayList<TaskRecord> parseSchedules(final String payload) {
        final ArrayList<TaskRecord> previous = new ArrayList<TaskRecord>();
        try {
            final JSONArray jsonArray = new JSONArray(payload);
            for (int i = 0; i < jsonArray.length(); ++i) {
                final JSONObject jsonObject = jsonArray.getJSONObject(i);
                final TaskRecord record = new TaskRecord();
                final JSONObject carObject = jsonObject.getJSONObject("Car");
                final ConnectionConfig config = new ConnectionConfig();
                config.setCarCode(carObject.optString("CarCode"));
                config.setCarIconId(carObject.optInt("CarIconId"));
                config.setCarName(carObject.optString("CarName"));
                config.setCarBrand(carObject.optString("Carbrand"));
                config.setCarExpireTime(carObject.optString("CarExpireTime"));
                config.setCarId(carObject.optInt("CarId"));
                config.setCarOwnerId(carObject.optInt("CarOwnerId"));
                config.setCarStatus(carObject.optInt("CarStatus"));
                config.setCarType(carObject.optInt("CarType"));
                config.setClientId(carObject.optInt("ClientId"));
                config.setDriverId1(carObject.optInt("DriverId1"));
                config.setDriverId2(carObject.optInt("DriverId2"));
                config.setDriverId3(carObject.optInt("DriverId3"));
                config.setGroupId(carObject.optInt("GroupId"));
                config.setInDate(carObject.optInt("InDate"));
                config.setIsEnable(carObject.optInt("IsEnable"));
                config.setMaxConcreteCapacity(carObject.optDouble("MaxConcreteCapacity"));
                config.setTerminalType(carObject.optInt("TerminalType"));
                config.setTonnage(carObject.optInt("Tonnage"));
                record.setCar(config);
                final JSONObject customerObject = jsonObject.getJSONObject("Customer");
                final DisplayOptions display = new DisplayOptions();
                display.setCustomerName(customerObject.optString("CustomerName"));
                display.setClientId(customerObject.optInt("ClientId"));
                display.setCustomerCode(customerObject.optString("CustomerCode"));
                display.setId(customerObject.optInt("Id"));
                record.setCustomer(display);
                final JSONObject driverObject = jsonObject.getJSONObject("Driver");
                final ColorPalette palette = new ColorPalette();
                palette.setAge(driverObject.optInt("Age"));
                palette.setClientId(driverObject.optInt("ClientId"));
                palette.setDriveAge(driverObject.optInt("DriveAge"));
                palette.setDriverId(driverObject.optInt("DriverId"));
                palette.setSex(driverObject.optInt("Sex"));
                palette.setWorkAge(driverObject.optInt("WorkAge"));
                record.setDriver(palette);
                final JSONObject factoryObject = jsonObject.getJSONObject("Factory");
                final Dimensions dims = new Dimensions();
                dims.setIsEnable(factoryObject.optInt("IsEnable"));
                dims.setLineCount(factoryObject.optInt("LineCount"));
                dims.setRectangle(factoryObject.optInt("Rectangle"));
                record.setFactory(dims);
                final JSONObject siteObject0 = jsonObject.getJSONObject("Site");
                final SiteInfo site = new SiteInfo();
                site.setQuota(siteObject0.optInt("ClientId"));
                site.setStayMinutes(siteObject0.optInt("CustomerId"));
                site.setSortIndex(siteObject0.optInt("Distance"));
                site.setPriority(siteObject0.optInt("FactoryId"));
                site.setId(siteObject0.optInt("Id"));
                site.setArrived(siteObject0.optBoolean("IsCircle"));
                site.setLatitude(siteObject0.optDouble("Latitude"));
                site.setLongitude(siteObject0.optDouble("Longitude"));
                site.setRadius(siteObject0.optInt("Radius"));
                site.setSiteName(siteObject0.optString("SiteName"));
                site.setCapacityLimit(siteObject0.optInt("TagDate"));
                record.setSite(site);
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
                final JSONObject taskObject = jsonObject.getJSONObject("Task");
                final Placement placement = new Placement();
                placement.setAmount(taskObject.optDouble("Amount"));
                placement.setClientId(taskObject.optInt("ClientId"));
                placement.setAmountIssued(taskObject.optDouble("AmountIssued"));
                final JSONObject contractObject = taskObject.optJSONObject("Contract");
                final ZoneHolder container = new ZoneHolder();
                // the contract's site is filled from the record's own "Site" object
                final JSONObject siteObject2 = jsonObject.getJSONObject("Site");
                final SiteInfo info2 = new SiteInfo();
                info2.setQuota(siteObject2.optInt("ClientId"));
                info2.setStayMinutes(siteObject2.optInt("CustomerId"));
                info2.setSortIndex(siteObject2.optInt("Distance"));
                info2.setPriority(siteObject2.optInt("FactoryId"));
                info2.setId(siteObject2.optInt("Id"));
                info2.setArrived(siteObject2.optBoolean("IsCircle"));
                info2.setLatitude(siteObject2.optDouble("Latitude"));
                info2.setLongitude(siteObject2.optDouble("Longitude"));
                info2.setRadius(siteObject2.optInt("Radius"));
                info2.setSiteName(siteObject2.optString("SiteName"));
                info2.setCapacityLimit(siteObject2.optInt("TagDate"));
                container.setSite(info2);
                placement.setContract(container);
                record.setTask(placement);
                record.setAmount(jsonObject.optString("TheAmount"));
                previous.add(record);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return previous;
    }

    public static ArrayList<Layout> parseGpsRecords(final String payload) {
        final ArrayList<Layout> previous = new ArrayList<Layout>();
        try {
            final JSONArray jsonArray = new JSONArray(payload);
            for (int i = 0; i < jsonArray.length(); ++i) {
                final JSONObject jsonObject = jsonArray.getJSONObject(i);
                final Layout layout = new Layout();
                layout.setAcc(jsonObject.optInt("Acc"));
                layout.setCarId(jsonObject.optInt("CarId"));
                layout.setEngine(jsonObject.optInt("Engine"));
                layout.setFuel(jsonObject.optString("Fuel"));
                layout.setGpsTime(jsonObject.optInt("GpsTime"));
                layout.setGroupId(jsonObject.optInt("GroupId"));
                layout.setHead(jsonObject.optInt("Head"));
                layout.setOverspeed(jsonObject.optBoolean("IsOverspeed"));
                layout.setLatitude(jsonObject.optInt("Latitude"));
                layout.setLongitude(jsonObject.optInt("Longitude"));
                layout.setMileage(jsonObject.optInt("Mileage"));
                layout.setRcvTime(jsonObject.optInt("RcvTime"));
                layout.setSpeed(jsonObject.optInt("Speed"));
                layout.setSpeedDrum(jsonObject.optInt("SpeedDrum"));
                layout.setStatus(jsonObject.optString("Status"));
                layout.setTurnDrum(jsonObject.optInt("TurnDrum"));
                layout.setValid(jsonObject.optInt("Valid"));
                layout.setLocationStatus(jsonObject.optInt("LocationStatus"));
                layout.setInSiteDate(jsonObject.optInt("InSiteDate"));
                layout.setOutFactoryDate(jsonObject.optInt("OutFactoryDate"));
                previous.add(layout);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return previous;
    }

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
