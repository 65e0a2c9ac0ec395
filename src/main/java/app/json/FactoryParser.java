/*
 * Reads a single JSON object describing a factory into a DeviceConfig, taking each field with
 * org.json's opt readers so absent keys become 0 or the empty string.
 */
package app.json;

import app.model.DeviceConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class FactoryParser {
    /**
     * Always returns a non-null DeviceConfig. If the text is not a JSON object, the exception is
     * printed and the object comes back with only its default field values.
     */
    public static DeviceConfig parseFactory(String json) {
        DeviceConfig factory = new DeviceConfig();

        try {
            JSONObject obj = new JSONObject(json);

            String address = obj.optString("Address");
            int clientId = obj.optInt("ClientId");
            int code = obj.optInt("Code");
            int factoryId = obj.optInt("FactoryId");
            int isEnable = obj.optInt("IsEnable");
            String latlngAll = obj.optString("LatlngAll");
            int lineCount = obj.optInt("LineCount");
            String name = obj.optString("Name");
            int rectangle = obj.optInt("Rectangle");

            factory.setAddress(address);
            factory.setClientId(clientId);
            factory.setCode(code);
            factory.setFactoryId(factoryId);
            factory.setIsEnable(isEnable);
            factory.setLatlngAll(latlngAll);
            factory.setLineCount(lineCount);
            factory.setName(name);
            factory.setRectangle(rectangle);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return factory;
    }
}
