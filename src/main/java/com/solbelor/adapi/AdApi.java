/*
 * Client side of an ad server: each public method copies its arguments into a JSON object, sends
 * its text with an operation name and, for the two load methods, turns the JSON reply into promo
 * model objects. One shared instance is built when the class loads, with a default AdConfig, and
 * its transport is reused by every call except loadMoreGames. URISyntaxException, IOException and
 * JSONException from building, sending or parsing are each wrapped in ApiException, so callers
 * handle a single checked type. The calls wait for the reply before returning, and SignUpActivity
 * runs submitEMS on a background thread for that reason.
 */
package com.solbelor.adapi;

import com.solbelor.api.ApiRequester;
import com.solbelor.promo.AdMessage;
import com.solbelor.promo.AdUpgrade;
import com.solbelor.promo.MoreGamesAd;
import com.solbelor.promo.PromoApp;
import com.solbelor.promo.PromoList;
import com.solbelor.api.config.AdConfig;
import com.solbelor.api.error.ApiException;
import com.solbelor.api.http.HttpApiClient;

import java.io.IOException;
import java.net.URISyntaxException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdApi
{
    /**
     * Created eagerly when the class loads. Because the constructor is private, this field is the
     * only way callers reach the API.
     */
    public static AdApi instance = new AdApi(new AdConfig());

    /**
     * The shared requester used by loadBanners and the submit methods. If the constructor's
     * URISyntaxException is caught, this field keeps its default value.
     */
    protected ApiRequester transport;
    /**
     * Kept so that loadMoreGames can build its own client from the same settings on each call.
     */
    protected AdConfig config;

    private AdApi(AdConfig config)
    {
        this.config = config;

        try
        {
            // Building the client declares URISyntaxException. Catching it here keeps the static
            // initialiser of instance from failing.
            this.transport = new HttpApiClient(config);
        }
        catch (URISyntaxException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Sends five fields under "loadMoreGamesAds" and copies three reply keys into a MoreGamesAd.
     * If any of those keys is missing or has the wrong type, getString or getInt throws
     * JSONException, which reaches the caller as ApiException.
     */
    public MoreGamesAd loadMoreGames(String imei, String lan, String con, int os, String packageName) throws ApiException
    {
        try
        {
            // Create the request body
            JSONObject request = new JSONObject();

            // These keys are the wire names. The package name goes as "pname" here, but the submit
            // methods send it as "packageName".
            request.put("imei", imei);
            request.put("lan", lan);
            request.put("con", con);
            request.put("os", os);
            request.put("pname", packageName);

            // Execute the request
            String response = new HttpApiClient(config).request(
                    "loadMoreGamesAds", request.toString());

            // Example: the reply {"downloadURL":"u","versionCode":3,"fileName":"f"} gives
            // downloadUrl "u", versionCode 3 and fileName "f".
            JSONObject obj = new JSONObject(response);

            MoreGamesAd ad = new MoreGamesAd();

            ad.downloadUrl = obj.getString("downloadURL");
            ad.versionCode = obj.getInt("versionCode");
            ad.fileName = obj.getString("fileName");

            return ad;
        }
        catch (URISyntaxException e)
        {
            // Wrap and re-throw
            throw new ApiException(e);
        }
        catch (IOException e)
        {
            // Wrap and re-throw
            throw new ApiException(e);
        }
        catch (JSONException e)
        {
            // Wrap and re-throw
            throw new ApiException(e);
        }
    }

    /**
     * Sends seven fields under "loadBannerads" and builds a PromoList from the reply. In that
     * reply, "ads" and "percentage" are required, while adMessage, adUpgrade and paymentPackage
     * may be absent.
     */
    public PromoList loadBanners(String imei, String lan, String con, int os,
                     String packageName, String buildType,String imsi) throws ApiException
    {
        try
        {
            // Create the request body
            JSONObject request = new JSONObject();

            request.put("imei", imei);
            request.put("lan", lan);
            request.put("con", con);
            request.put("os", os);
            request.put("pname", packageName);
            request.put("buildType", buildType);
            request.put("imsi", imsi);

            // Execute the request
            String response = transport.request("loadBannerads", request.toString());

            JSONObject obj = new JSONObject(response);

            // Get array of apps
            JSONArray apps = obj.getJSONArray("ads");

            PromoList list = new PromoList();
            list.apps = PromoApp.parseApps(apps);
            list.percentage = obj.getInt("percentage");
            
            // Any exception here, including a missing "adMessage" key, is swallowed. The field
            // keeps its default value and the rest of the list is still returned.
            try{
            	list.adMessage = AdMessage.parse(obj.getJSONObject("adMessage"));
            }catch(Exception e){
            	//parse error
            }
            
            // This is handled the same way as adMessage, so a missing or unparsable "adUpgrade"
            // does not fail the call.
            try{
            	list.adUpgrade = AdUpgrade.parse(obj.getJSONObject("adUpgrade"));
            }catch(Exception e){
            	//parse error
            }
            // optString returns an empty string when "paymentPackage" is absent, so message is
            // never left unset by this line.
            list.message =  obj.optString("paymentPackage");
           
           
            return list;
        }
        catch (URISyntaxException e)
        {
            // Wrap and re-throw
            throw new ApiException(e);
        }
        catch (IOException e)
        {
            // Wrap and re-throw
            throw new ApiException(e);
        }
        catch (JSONException e)
        {
            // Wrap and re-throw
            throw new ApiException(e);
        }
    }

    /**
     * The reply is ignored. The caller learns only whether the request succeeded or threw
     * ApiException.
     */
    public void submitInstall(String packageName, String imei, String lan, String con) throws ApiException
    {
        try
        {
            JSONObject request = new JSONObject();

            request.put("packageName", packageName);
            request.put("imei", imei);
            request.put("lan", lan);
            request.put("con", con);

            transport.request("submitInstall", request.toString());
        }
        catch (URISyntaxException e)
        {
            // Wrap and re-throw
            throw new ApiException(e);
        }
        catch (IOException e)
        {
            // Wrap and re-throw
            throw new ApiException(e);
        }
        catch (JSONException e)
        {
            // Wrap and re-throw
            throw new ApiException(e);
        }
    }
    
    /**
     * The body has the same four keys as submitInstall. Only the operation name differs.
     */
    public void submitActiveUser(String packageName, String imei, String lan, String con) throws ApiException
    {
        try
        {
            JSONObject request = new JSONObject();

            request.put("packageName", packageName);
            request.put("imei", imei);
            request.put("lan", lan);
            request.put("con", con);

            transport.request("submitActiveUser", request.toString());
        }
        catch (URISyntaxException e)
        {
            // Wrap and re-throw
            throw new ApiException(e);
        }
        catch (IOException e)
        {
            // Wrap and re-throw
            throw new ApiException(e);
        }
        catch (JSONException e)
        {
            // Wrap and re-throw
            throw new ApiException(e);
        }
    }


    /**
     * The countryCode argument is sent under the key "country". SignUpActivity passes an empty
     * string for it.
     */
    public void submitEMS(String email, String firstName, String lastName, String packageName, String countryCode) throws ApiException
    {
        try
        {
            // Create the request body
            JSONObject request = new JSONObject();

            request.put("email", email);
            request.put("firstName", firstName);
            request.put("lastName", lastName);
            request.put("packageName", packageName);
            request.put("country", countryCode);

            // Execute the request
            transport.request("submitEMS", request.toString());
        }
        catch (URISyntaxException e)
        {
            // Wrap and re-throw
            throw new ApiException(e);
        }
        catch (IOException e)
        {
            // Wrap and re-throw
            throw new ApiException(e);
        }
        catch (JSONException e)
        {
            // Wrap and re-throw
            throw new ApiException(e);
        }
    }

    /**
     * Reports a click from one package to another. The type value is sent as a JSON number, not as
     * a string.
     */
    public void submitClick(String fromPackageName, String imei, String toPackageName,
                            int type, String lan, String con) throws ApiException
    {
        try
        {
            // Create the request body
            JSONObject request = new JSONObject();

            request.put("fromPackageName", fromPackageName);
            request.put("imei", imei);
            request.put("toPackageName", toPackageName);
            request.put("type", type);
            request.put("lan", lan);
            request.put("con", con);

            transport.request("submitClick", request.toString());
        }
        catch (URISyntaxException e)
        {
            // Wrap and re-throw
            throw new ApiException(e);
        }
        catch (IOException e)
        {
            // Wrap and re-throw
            throw new ApiException(e);
        }
        catch (JSONException e)
        {
            // Wrap and re-throw
            throw new ApiException(e);
        }
    }
}
