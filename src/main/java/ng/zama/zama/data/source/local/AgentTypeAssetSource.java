package ng.zama.zama.data.source.local;

import android.app.Application;
import android.content.res.AssetManager;

import b.b.o;

import com.google.a.c.a_2;
import com.google.a.f_2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.List;

import ng.zama.zama.data.AppPreferences;
import ng.zama.zama.data.dto.AgentType;
import ng.zama.zama.data.dto.ArrayResponse;

/**
 * Reads the agent types from the bundled agent_types.json asset.
 */
public class AgentTypeAssetSource {

    private final Application application;
    private final f_2 gson;
    private final AppPreferences appPreferences;

    public AgentTypeAssetSource(Application application, f_2 gson, AppPreferences appPreferences) {
        this.application = application;
        this.gson = gson;
        this.appPreferences = appPreferences;
    }


    /**
     * Returns the whole file with a '\n' after every line, the last one included. An empty file
     * gives an empty string.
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

    public o<ArrayResponse<AgentType>> loadAgentTypes() {
        try {
            // The empty anonymous subclass keeps List<AgentType> in its generic superclass, which
            // a plain class literal would erase.
            Type type = new a_2<List<AgentType>>() {
            }.b();
            List<AgentType> list = gson.a(readAsset("agent_types.json"), type);
            // Wrapped with an empty message and status 200. A read failure is printed and passed
            // to o.a(e) below instead of being thrown.
            return o.a(new ArrayResponse<>("", 200, list));
        } catch (IOException e) {
            e.printStackTrace();
            return o.a(e);
        }
    }
}
