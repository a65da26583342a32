/*
 * Loads the agent type list from a JSON file bundled in the app's assets and returns it as an
 * RxJava Single holding an ArrayResponse. readAsset turns the asset into one string, Gson maps
 * that string to a List of AgentType, and loadAgentTypes wraps either the list or the read error
 * in the Single.
 */
package ng.zama.zama.data.source.local;

import android.app.Application;
import android.content.res.AssetManager;

import io.reactivex.Single;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.List;

import ng.zama.zama.data.AppPreferences;
import ng.zama.zama.data.dto.AgentType;
import ng.zama.zama.data.dto.ArrayResponse;

public class AgentTypeAssetSource {

    private final Application application;
    private final Gson gson;
    private final AppPreferences appPreferences;

    public AgentTypeAssetSource(Application application, Gson gson, AppPreferences appPreferences) {
        this.application = application;
        this.gson = gson;
        this.appPreferences = appPreferences;
    }


    /**
     * Reads line by line and adds a newline after every line, including the last, so "a\r\nb"
     * comes back as "a\nb\n". An IOException from opening or reading goes to the caller.
     */
    private String readAsset(String filename) throws IOException {

        AssetManager assets = application.getAssets();
        InputStreamReader inputStreamReader = new InputStreamReader(assets.open(filename));
        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

        StringBuilder builder = new StringBuilder();
        String line;
        while ((line = bufferedReader.readLine()) != null) {
            builder.append(line).append('\n');
        }
        return builder.toString();
    }

    /**
     * The file is read and parsed when this method is called, not when the Single is subscribed,
     * so the I/O runs on the calling thread. Only IOException becomes an error Single; a Gson
     * parse exception is thrown straight out of this call.
     */
    public Single<ArrayResponse<AgentType>> loadAgentTypes() {
        try {
            // The anonymous TypeToken subclass keeps the full List<AgentType> type, which Gson
            // needs to build AgentType elements rather than generic maps.
            Type type = new TypeToken<List<AgentType>>() {
            }.getType();
            List<AgentType> list = gson.fromJson(readAsset("agent_types.json"), type);
            // Wrapped with an empty message and status 200. A read failure is printed and passed
            // to Single.error(e) below instead of being thrown.
            return Single.just(new ArrayResponse<>("", 200, list));
        } catch (IOException e) {
            e.printStackTrace();
            return Single.error(e);
        }
    }
}
