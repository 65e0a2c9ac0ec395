/*
 * Turns JSON text from the server into model objects: parseLoginInfo builds a TrackInfo carrying a
 * list of Clip menu entries, and parseVersionInfo fills a ContactInfo with three version strings.
 * Each method parses the whole text inside one try block and returns null when org.json rejects
 * it, so callers must check the result for null before use.
 */
package app.json;

import app.model.Clip;
import app.model.ContactInfo;
import app.model.TrackInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppJsonParser {
    /**
     * Requires an AppMenus array, because getJSONArray throws when the key is absent and the
     * method then returns null. Every other field is optional: a missing int reads as 0 and a
     * missing string as empty.
     */
    public static TrackInfo parseLoginInfo(String json) {
        TrackInfo user = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = jsonObject
                    .getJSONArray("AppMenus");
            ArrayList<Clip> menus = new ArrayList<Clip>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject menuObject = jsonArray.getJSONObject(i);
                String menuName = menuObject.optString("MenuName");
                int menuValue = menuObject.optInt("MenuValue");
                Clip menu = new Clip();
                menu.setMenuName(menuName);
                menu.setMenuValue(menuValue);
                menus.add(menu);
            }
            int clientAdmin = jsonObject.optInt("ClientAdmin");
            int clientId = jsonObject.optInt("ClientId");
            int groupId = jsonObject.optInt("GroupId");
            int isEnable = jsonObject.optInt("IsEnable");
            int lineCount = jsonObject.optInt("LineCount");
            int userId = jsonObject.optInt("UserId");
            String userName = jsonObject.optString("UserName");
            String userPass = jsonObject.optString("UserPass");
            // The TrackInfo is created only after every read has succeeded, so a caller gets
            // either a fully filled object or null, never a half-filled one.
            user = new TrackInfo();
            user.setTicketNo(jsonObject.optString("TicketNo"));
            user.setClientAdmin(clientAdmin);
            user.setClientId(clientId);
            user.setGroupId(groupId);
            user.setIsEnable(isEnable);
            user.setLineCount(lineCount);
            user.setUserId(userId);
            user.setUserName(userName);
            user.setUserPass(userPass);
            user.setAppMenus(menus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return user;
    }

    /**
     * Missing version keys become empty strings; only text that cannot be parsed as a JSON object
     * yields null.
     */
    public static ContactInfo parseVersionInfo(String json) {
        ContactInfo s = null;
        try {
            JSONObject jsonObject = new JSONObject(json);

            s = new ContactInfo();
            s.setVersionName(jsonObject.optString("VersionName"));
            s.setVersionDes(jsonObject.optString("VersionDes"));
            s.setVersionAddress(jsonObject.optString("VersionAddress"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return s;
    }
}
