package app.json;

import app.model.Clip;
import app.model.ContactInfo;
import app.model.TrackInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppJsonParser {
    public static TrackInfo parseLoginInfo(String json) {
        TrackInfo t = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = jsonObject
                    .getJSONArray("AppMenus");
            ArrayList<Clip> menus = new ArrayList<Clip>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json1 = jsonArray.getJSONObject(i);
                String menuName = json1.optString("MenuName");
                int menuValue = json1.optInt("MenuValue");
                Clip amount = new Clip();
                amount.setMenuName(menuName);
                amount.setMenuValue(menuValue);
                menus.add(amount);
            }
            int clientAdmin = jsonObject.optInt("ClientAdmin");
            int clientId = jsonObject.optInt("ClientId");
            int groupId = jsonObject.optInt("GroupId");
            int isEnable = jsonObject.optInt("IsEnable");
            int lineCount = jsonObject.optInt("LineCount");
            int userId = jsonObject.optInt("UserId");
            String userName = jsonObject.optString("UserName");
            String userPass = jsonObject.optString("UserPass");
            t = new TrackInfo();
            t.setTicketNo(jsonObject.optString("TicketNo"));
            t.setClientAdmin(clientAdmin);
            t.setClientId(clientId);
            t.setGroupId(groupId);
            t.setIsEnable(isEnable);
            t.setLineCount(lineCount);
            t.setUserId(userId);
            t.setUserName(userName);
            t.setUserPass(userPass);
            t.setAppMenus(menus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return t;
    }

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
