/*
 * Converts JSON array text into lists of model objects, with one method per list kind: sites as
 * Invoice, cars as Shipment and geofences as SiteInfo. Each method walks the array in order, reads
 * every key with an opt getter so absent keys fall back to 0, NaN, false or an empty string, and
 * appends one object per element. A JSONException is printed and the list built so far is
 * returned, so unparsable text gives an empty list and a non-object element ends the walk with the
 * earlier entries kept.
 */
package app.json;

import app.model.Invoice;
import app.model.Shipment;
import app.model.SiteInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ListJsonParser {
    /**
     * Each element becomes one Invoice; the only derived values are the start coordinates taken
     * from the Latlngall string.
     */
    public static ArrayList<Invoice> parseSiteList(String json) {
        ArrayList<Invoice> list = new ArrayList<Invoice>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject objects = array.getJSONObject(i);
                Invoice s = new Invoice();
                String siteName = objects.optString("SiteName");
                String factoryName = objects.optString("FactoryName");
                String spot = objects.optString("Spot");
                // This key is looked up in lower camel case, unlike the others; org.json keys are
                // case-sensitive, so a SiteId key would read here as 0.
                int siteId = objects.optInt("siteId");
                int finishCar = objects.optInt("FinishCar");
                // optDouble returns NaN, not 0, when the key is missing, so the amount and
                // Distance fields can hold NaN.
                double unfinishAmount = objects.optDouble("UnfinishAmount");
                int unfinishCar = objects.optInt("UnfinishCar");
                int customerId = objects.optInt("CustomerId");
                int taskId = objects.optInt("TaskId");
                int factoryId = objects.optInt("FactoryId");
                double distance = objects.optDouble("Distance");
                String strengthCode = objects.optString("StrengthCode");
                int examount = objects.optInt("Examount");
                double finishAmount = objects.optDouble("FinishAmount");
                String latlngAll = objects.optString("Latlngall");
                String taskCode = objects.optString("TaskCode");
                int radius = objects.optInt("Radius");
                // the first "lat,lng" pair before the '|' separator is taken as the start point
                if (latlngAll != null && !"".equals(latlngAll)) {
                    // For "30.5,114.3|30.6,114.4" the latitude is the text before the first comma,
                    // "30.5"; the text after that comma, "114.3|30.6,114.4", is split on the
                    // escaped pipe and its first piece, "114.3", is the longitude. The string must
                    // contain a comma and both pieces must parse as numbers, since parseDouble's
                    // NumberFormatException is not a JSONException and is not caught here.
                    String startLatitude = latlngAll.substring(0, latlngAll.indexOf(","));
                    String startLongitude = latlngAll.substring(latlngAll.indexOf(",") + 1).split("\\|")[0];
                    s.setStartLatitude(Double.parseDouble(startLatitude));
                    s.setStartLongitude(Double.parseDouble(startLongitude));
                }
                s.setTaskCode(taskCode);
                s.setSiteName(siteName);
                s.setFactoryName(factoryName);
                s.setFactoryId(factoryId);
                s.setSpot(spot);
                s.setFinishCar(finishCar);
                s.setCustomerId(customerId);
                s.setTaskId(taskId);
                s.setSiteId(siteId);
                s.setUnfinishAmount(unfinishAmount);
                s.setUnfinishCar(unfinishCar);
                s.setStrengthCode(strengthCode);
                s.setDistance(Double.valueOf(distance));
                s.setExamount(examount);
                s.setFinishAmount(finishAmount);
                // The raw coordinate string is kept alongside the parsed start point.
                s.setLatlngAll(latlngAll);
                s.setRadius(radius);
                list.add(s);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Maps each car element to a Shipment field for field with no derived values. The date and
     * mileage fields are read with optInt, so a value that is not numeric reads as 0.
     */
    public static ArrayList<Shipment> parseCarList(String json) {
        ArrayList<Shipment> list = new ArrayList<Shipment>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject objects = array.getJSONObject(i);
                Shipment s = new Shipment();
                String siteName = objects.optString("SiteName");
                String factoryName = objects.optString("FactoryName");
                String carName = objects.optString("CarName");
                String carCode = objects.optString("CarCode");
                int carType = objects.optInt("CarType");
                int carId = objects.optInt("CarId");
                String terminalKey = objects.optString("TerminalKey");
                int shipbno = objects.optInt("Shipbno");
                int taskId = objects.optInt("TaskId");
                int factoryId = objects.optInt("FactoryId");
                int carStatus = objects.optInt("CarStatus");
                int locationStatus = objects.optInt("LocationStatus");
                double totalDistance = objects.optDouble("TotalDistance");
                double restDistance = objects.optDouble("RestDistance");
                // Upddate, unlike the other date fields, is kept as a string.
                String upddate = objects.optString("Upddate");
                int amount = objects.optInt("Amount");
                // Missing coordinates read as NaN rather than 0, which can only be told apart from
                // a real position with Double.isNaN.
                double latitude = objects.optDouble("Latitude");
                double longitude = objects.optDouble("Longitude");
                int insiteDate = objects.optInt("InsiteDate");
                int outDate = objects.optInt("OutDate");
                int inDate = objects.optInt("InDate");
                int outFactoryDate = objects.optInt("OutFactoryDate");
                int dischargeDate = objects.optInt("DischargeDate");
                int outsiteDate = objects.optInt("OutsiteDate");
                int outMileage = objects.optInt("OutMileage");
                int inMileage = objects.optInt("InMileage");
                s.setScheduleCode(objects.optString("ScheduleCode"));
                s.setOutDate(outDate);
                s.setInDate(inDate);
                s.setOutFactoryDate(outFactoryDate);
                s.setDischargeDate(dischargeDate);
                s.setOutSiteDate(outsiteDate);
                s.setOutMileage(outMileage);
                s.setInMileage(inMileage);
                s.setInSiteDate(insiteDate);
                s.setSiteName(siteName);
                s.setFactoryName(factoryName);
                s.setFactoryId(factoryId);
                s.setTaskId(taskId);
                s.setCarName(carName);
                s.setCarCode(carCode);
                s.setCarType(carType);
                s.setCarId(carId);
                s.setTerminalKey(terminalKey);
                s.setShipbno(shipbno);
                s.setCarStatus(carStatus);
                s.setTotalDistance(totalDistance);
                s.setRestDistance(restDistance);
                s.setLocationStatus(locationStatus);
                s.setUpdDate(upddate);
                s.setAmount(amount);
                s.setLatitude(latitude);
                s.setLongitude(longitude);
                list.add(s);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Each geofence element fills one SiteInfo, but the JSON keys do not match the setter names,
     * so the key read, not the setter called, says what each stored value is.
     */
    public static ArrayList<SiteInfo> parseGeofenceList(String json) {
        ArrayList<SiteInfo> list = new ArrayList<SiteInfo>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject objects = array.getJSONObject(i);
                SiteInfo s = new SiteInfo();
                // IsCircle is stored through setArrived, ClientId through setQuota, CustomerId
                // through setStayMinutes and CustomerName through setContact.
                s.setArrived(objects.optBoolean("IsCircle"));
                s.setQuota(objects.optInt("ClientId"));
                s.setStayMinutes(objects.optInt("CustomerId"));
                s.setContact(objects.optString("CustomerName"));
                // Distance is read with optInt, so a fractional distance is truncated toward zero,
                // for example 12.7 becomes 12, before it is stored through setSortIndex; FactoryId
                // likewise goes to setPriority.
                s.setSortIndex(objects.optInt("Distance"));
                s.setPriority(objects.optInt("FactoryId"));
                s.setId(objects.optInt("Id"));
                s.setLatitude(objects.optDouble("Latitude"));
                s.setLatlngAll(objects.optString("LatlngAll"));
                s.setLongitude(objects.optDouble("Longitude"));
                s.setRadius(objects.optInt("Radius"));
                s.setSiteName(objects.optString("SiteName"));
                // TagDate is read as an int and stored through setCapacityLimit.
                s.setCapacityLimit(objects.optInt("TagDate"));
                list.add(s);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
}
