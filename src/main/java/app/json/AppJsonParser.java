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
                amount.setClipName(menuName);
                amount.setClipId(menuValue);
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
            t.setCodec(jsonObject.optString("TicketNo"));
            t.setStartFrame(clientAdmin);
            t.setEndFrame(clientId);
            t.setSampleRate(groupId);
            t.setTrackNumber(isEnable);
            t.setBitrate(lineCount);
            t.setDurationSec(userId);
            t.setTrackTitle(userName);
            t.setTrackArtist(userPass);
            t.setClips(menus);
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
            s.setName(jsonObject.optString("VersionName"));
            s.setEmail(jsonObject.optString("VersionDes"));
            s.setPhone(jsonObject.optString("VersionAddress"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return s;
    }
}
