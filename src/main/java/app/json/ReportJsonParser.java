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
                info.setEdition(carId);
                info.setSummary(alarmType);
                info.setNotes(content);
                info.setYear(gpsTime);
                info.setPageCount(rcvTime);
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
                state.setLives(carId);
                state.setScore(gpsTime);
                state.setLevel(runState);
                state.setBonus(fuelLiter);
                state.setSpeed(gpsLng);
                state.setHealth(gpsLat);
                state.setShield(gpsHead);
                state.setCombo(gpsMileage);
                state.setPaused(gpsValid);
                state.setMuted(accOn);
                state.setFullscreen(engineOn);
                state.setAmmo(gpsSpeed);
                state.setPlayerName(gpsStatus);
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
                product.setProductId(jsonObject.optInt("Id"));
                product.setCategory(jsonObject.optString("Day"));
                product.setProductName(jsonObject.optString("Year"));
                product.setSku(jsonObject.optString("Month"));
                product.setPrice(jsonObject.optDouble("SumAmount"));
                product.setStock(jsonObject.optInt("SumCount"));
                product.setReorderLevel(jsonObject.optInt("TotalAmount"));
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
                telemetry.setSpeed(jsonObject.optInt("BeginFuel"));
                telemetry.setRpm(jsonObject.optInt("BeginLat"));
                telemetry.setGear(jsonObject.optInt("BeginLng"));
                telemetry.setFuel(jsonObject.optInt("BeginMileage"));
                telemetry.setPlateNumber(jsonObject.optString("BeginTime"));
                telemetry.setTemperature(jsonObject.optInt("CarId"));
                telemetry.setPressure(jsonObject.optInt("EndFuel"));
                telemetry.setVoltage(jsonObject.optInt("EndLat"));
                telemetry.setCurrent(jsonObject.optInt("EndLng"));
                telemetry.setMileage(jsonObject.optInt("EndMileage"));
                telemetry.setModel(jsonObject.optString("EndTime"));
                telemetry.setServiceInterval(jsonObject.optInt("Type"));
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
                config.setCategory(carObject.optString("CarCode"));
                config.setLimit(carObject.optInt("CarIconId"));
                config.setDescription(carObject.optString("CarName"));
                config.setUser(carObject.optString("Carbrand"));
                config.setPattern(carObject.optString("CarExpireTime"));
                config.setPriority(carObject.optInt("CarId"));
                config.setDepth(carObject.optInt("CarOwnerId"));
                config.setWeight(carObject.optInt("CarStatus"));
                config.setMaxSize(carObject.optInt("CarType"));
                config.setVersion(carObject.optInt("ClientId"));
                config.setRetries(carObject.optInt("DriverId1"));
                config.setDelay(carObject.optInt("DriverId2"));
                config.setBatchSize(carObject.optInt("DriverId3"));
                config.setMinSize(carObject.optInt("GroupId"));
                config.setIndex(carObject.optInt("InDate"));
                config.setLevel(carObject.optInt("IsEnable"));
                config.setThreshold(carObject.optDouble("MaxConcreteCapacity"));
                config.setFlags(carObject.optInt("TerminalType"));
                config.setMode(carObject.optInt("Tonnage"));
                record.setRoute(config);
                final JSONObject customerObject = jsonObject.getJSONObject("Customer");
                final DisplayOptions display = new DisplayOptions();
                display.setFooter(customerObject.optString("CustomerName"));
                display.setColumns(customerObject.optInt("ClientId"));
                display.setHeader(customerObject.optString("CustomerCode"));
                display.setRows(customerObject.optInt("Id"));
                record.setCar(display);
                final JSONObject driverObject = jsonObject.getJSONObject("Driver");
                final ColorPalette palette = new ColorPalette();
                palette.setRed(driverObject.optInt("Age"));
                palette.setGreen(driverObject.optInt("ClientId"));
                palette.setBlue(driverObject.optInt("DriveAge"));
                palette.setAlpha(driverObject.optInt("DriverId"));
                palette.setHue(driverObject.optInt("Sex"));
                palette.setSaturation(driverObject.optInt("WorkAge"));
                record.setVehicleType(palette);
                final JSONObject factoryObject = jsonObject.getJSONObject("Factory");
                final Dimensions dims = new Dimensions();
                dims.setWidth(factoryObject.optInt("IsEnable"));
                dims.setDepth(factoryObject.optInt("LineCount"));
                dims.setHeight(factoryObject.optInt("Rectangle"));
                record.setPlant(dims);
                final JSONObject siteObject0 = jsonObject.getJSONObject("Site");
                final SiteInfo site = new SiteInfo();
                site.setQuota(siteObject0.optInt("ClientId"));
                site.setStayMinutes(siteObject0.optInt("CustomerId"));
                site.setSortIndex(siteObject0.optInt("Distance"));
                site.setPriority(siteObject0.optInt("FactoryId"));
                site.setLoadedAmount(siteObject0.optInt("Id"));
                site.setArrived(siteObject0.optBoolean("IsCircle"));
                site.setLatitude(siteObject0.optDouble("Latitude"));
                site.setLongitude(siteObject0.optDouble("Longitude"));
                site.setMileage(siteObject0.optInt("Radius"));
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
                record.setWorkload(jsonObject.optInt("OutDate"));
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
                record.setStatus(jsonObject.optInt("FinishDate"));
                final JSONObject taskObject = jsonObject.getJSONObject("Task");
                final Placement placement = new Placement();
                placement.setOffsetX(taskObject.optDouble("Amount"));
                placement.setSlot(taskObject.optInt("ClientId"));
                placement.setOffsetY(taskObject.optDouble("AmountIssued"));
                final JSONObject contractObject = taskObject.optJSONObject("Contract");
                final ZoneHolder container = new ZoneHolder();
                // the contract's site is filled from the record's own "Site" object
                final JSONObject siteObject2 = jsonObject.getJSONObject("Site");
                final SiteInfo info2 = new SiteInfo();
                info2.setQuota(siteObject2.optInt("ClientId"));
                info2.setStayMinutes(siteObject2.optInt("CustomerId"));
                info2.setSortIndex(siteObject2.optInt("Distance"));
                info2.setPriority(siteObject2.optInt("FactoryId"));
                info2.setLoadedAmount(siteObject2.optInt("Id"));
                info2.setArrived(siteObject2.optBoolean("IsCircle"));
                info2.setLatitude(siteObject2.optDouble("Latitude"));
                info2.setLongitude(siteObject2.optDouble("Longitude"));
                info2.setMileage(siteObject2.optInt("Radius"));
                info2.setSiteName(siteObject2.optString("SiteName"));
                info2.setCapacityLimit(siteObject2.optInt("TagDate"));
                container.setZone(info2);
                placement.setContainer(container);
                record.setDriver(placement);
                record.setEndTime(jsonObject.optString("TheAmount"));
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
                layout.setBorderRight(jsonObject.optInt("Acc"));
                layout.setWidth(jsonObject.optInt("CarId"));
                layout.setBorderTop(jsonObject.optInt("Engine"));
                layout.setTooltip(jsonObject.optString("Fuel"));
                layout.setMarginLeft(jsonObject.optInt("GpsTime"));
                layout.setZOrder(jsonObject.optInt("GroupId"));
                layout.setPaddingTop(jsonObject.optInt("Head"));
                layout.setVisible(jsonObject.optBoolean("IsOverspeed"));
                layout.setMarginRight(jsonObject.optInt("Latitude"));
                layout.setMarginBottom(jsonObject.optInt("Longitude"));
                layout.setBorderLeft(jsonObject.optInt("Mileage"));
                layout.setMarginTop(jsonObject.optInt("RcvTime"));
                layout.setPaddingLeft(jsonObject.optInt("Speed"));
                layout.setBorderBottom(jsonObject.optInt("SpeedDrum"));
                layout.setCaption(jsonObject.optString("Status"));
                layout.setOpacity(jsonObject.optInt("TurnDrum"));
                layout.setPaddingRight(jsonObject.optInt("Valid"));
                layout.setScale(jsonObject.optInt("LocationStatus"));
                layout.setSortOrder(jsonObject.optInt("InSiteDate"));
                layout.setSortKey(jsonObject.optInt("OutFactoryDate"));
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
                carDetails.setSensorId(jsonObject.getString("CarCode"));
                carDetails.setSampleCount(jsonObject.getInt("CarId"));
                carDetails.setLabel(jsonObject.getString("CarName"));
                carDetails.setValue(jsonObject.getDouble("TotalAmount"));
                carDetails.setQuality(jsonObject.getInt("TotalDeliveryCount"));
                previous.add(carDetails);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return previous;
    }
}
