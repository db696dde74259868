/*
 * Sends requests to a remote service and turns each answer into a typed result. Each public method
 * builds a path by swapping ids or names into decoded text. That path goes through buildUrl or
 * buildQuery, which join it with the scheme and host of the shared static mode. The URL is wrapped
 * in an HttpRequest and passed to sendRequest, which adds the client headers and turns the status
 * into either the body or a RealmsServiceException. The caller then parses the body with a
 * fromJson method, Boolean.valueOf or an enum lookup. Instances usually come from create, which
 * picks the endpoint at most once; mode and the JSON codec are static and shared by every
 * instance.
 */
package com.prisavo.client;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.UUID;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class RealmsApiClient
{
    private static final String STRING_CONSTANT_1 = AttributeInstance.decode("");
    private static final String STRING_CONSTANT_2 = Text.decode("");
    private static final Logger LOGGER = LogManager.getLogger();
    private static final String STRING_CONSTANT_3 = AttributeInstance.decode("");
    private static final String STRING_CONSTANT_4 = Text.decode("");
    private static final String STRING_CONSTANT_5 = AttributeInstance.decode("");
    private static final String STRING_CONSTANT_6 = Text.decode("");
    private static final String STRING_CONSTANT_7 = AttributeInstance.decode("");
    private static final String STRING_CONSTANT_8 = AttributeInstance.decode("");
    private static final String STRING_CONSTANT_9 = AttributeInstance.decode("");
    private static final String STRING_CONSTANT_10 = Text.decode("");
    private static final String STRING_CONSTANT_11 = Text.decode("");
    private static final String STRING_CONSTANT_12 = Text.decode("");
    private static final String STRING_CONSTANT_13 = Text.decode("");
    private static final String STRING_CONSTANT_14 = AttributeInstance.decode("");
    private static final String STRING_CONSTANT_15 = Text.decode("");
    private static final String STRING_CONSTANT_16 = Text.decode("");
    private static final String STRING_CONSTANT_17 = Text.decode("");
    private static final String STRING_CONSTANT_18 = AttributeInstance.decode("");
    private static final String STRING_CONSTANT_19 = AttributeInstance.decode("");
    private static final String STRING_CONSTANT_20 = AttributeInstance.decode("");
    private static final String STRING_CONSTANT_21 = Text.decode("");
    private static final String STRING_CONSTANT_22 = AttributeInstance.decode("");
    private static final String STRING_CONSTANT_23 = AttributeInstance.decode("");
    private static final String STRING_CONSTANT_24 = Text.decode("");
    private static final String STRING_CONSTANT_25 = Text.decode("");
    private static final String STRING_CONSTANT_26 = AttributeInstance.decode("");
    private static final String STRING_CONSTANT_27 = AttributeInstance.decode("");
    private static final String STRING_CONSTANT_28 = AttributeInstance.decode("");
    private static final String STRING_CONSTANT_29 = AttributeInstance.decode("");
    private static final String STRING_CONSTANT_30 = Text.decode("");
    private static final String STRING_CONSTANT_31 = Text.decode("");
    private static final String STRING_CONSTANT_32 = Text.decode("");
    private static final String STRING_CONSTANT_33 = AttributeInstance.decode("");
    private static final String STRING_CONSTANT_34 = Text.decode("");
    private static final String STRING_CONSTANT_35 = Text.decode("");
    private static final String STRING_CONSTANT_36 = Text.decode("");
    private static final String STRING_CONSTANT_37 = AttributeInstance.decode("");
    private static final String STRING_CONSTANT_38 = AttributeInstance.decode("");
    /**
     * clientVersion and clientPlatform are sent as header values on every request by sendRequest;
     * create fills them with the user's version and the username.
     */
    private final String clientVersion;
    private final String clientPlatform;
    /**
     * Supplies the proxy when the client is built and the account set that matchesAccount tests
     * entries against.
     */
    private final Minecraft accountManager;
    /**
     * One Gson codec shared by all instances, used to turn request objects into JSON bodies.
     */
    private static final GsonCodec entityCallback = new GsonCodec();
    /**
     * Public and mutable: buildQuery reads scheme and host from it on every call, so a setMode
     * call redirects the later requests of every existing client, not only of new ones.
     */
    public static ApiEndpoint mode = ApiEndpoint.DEFAULT;
    /**
     * Set by the first create call so the environment is read at most once; create holds the class
     * lock, but the setMode methods write mode without it.
     */
    private static boolean positionDelta = false;

    public RealmsApiClient(String version, String platform, Minecraft accountManager)
    {
        this.clientVersion = version;
        this.clientPlatform = platform;
        this.accountManager = accountManager;
        // The proxy is set through a static call, so each new client sets it again from its own
        // account manager.
        ProxyHolder.setProxy(accountManager.getProxy());
    }

    public int countEntries() throws RealmsServiceException
    {
        // Counts after fetchEntryList has filtered, so entries of local accounts are not counted:
        // 5 returned with 2 matching gives 3.
        return this.fetchEntryList().entries.size();
    }

    public void removeById(long id) throws RealmsServiceException
    {
        // The second decoded string is replaced by the id in the first; the body is ignored, but a
        // failing status still throws from sendRequest.
        this.sendRequest(HttpRequest.createDefaultRequest(this.buildUrl("" + Text.decode("").replace(AttributeInstance.decode(""), String.valueOf(id)))));
    }

    public StringListLoader revokeOperator(long id, String name) throws RealmsServiceException
    {
        // The parameter is reused to hold the path and then the URL; the id is substituted before
        // the name, so a name that contains the id marker keeps it as is.
        name = AttributeInstance.decode("").replace(Text.decode(""), String.valueOf(id)).replace(AttributeInstance.decode(""), name);
        name = this.buildUrl("" + name);
        return StringListLoader.fromJson(this.sendRequest(HttpRequest.createDefaultRequest(name)));
    }

    public void resetAll() throws RealmsServiceException
    {
        // Fixed path with an empty body; nothing is substituted.
        this.sendRequest(HttpRequest.createRequest(this.buildUrl(Text.decode("")), ""));
    }

    public void removeMember(long id, String name) throws RealmsServiceException
    {
        name = this.buildUrl("" + AttributeInstance.decode("").replace(Text.decode(""), String.valueOf(id)).replace(AttributeInstance.decode(""), name));
        this.sendRequest(HttpRequest.createDefaultRequest(name));
    }

    public void updateOptions(long id, int slot, JsonOptions options) throws RealmsServiceException
    {
        // Id and slot are substituted in that order, and the options object serializes itself
        // through toJson rather than through the shared codec.
        this.sendRequest(HttpRequest.createRequest(this.buildUrl("" + Text.decode("").replace(AttributeInstance.decode(""), String.valueOf(id)).replace(Text.decode(""), String.valueOf(slot))), options.toJson()));
    }

    public TextData fetchText(long id) throws RealmsServiceException
    {
        // Built with createTimedRequest and its two extra values; "" + id gives the same text as
        // String.valueOf.
        return TextData.fromJson(this.sendRequest(HttpRequest.createTimedRequest(this.buildUrl("" + Text.decode("").replace(AttributeInstance.decode(""), "" + id)), 5000, 30000)));
    }

    public void updateAccount(long id, String name, String description) throws RealmsServiceException
    {
        RealmsDescription info = new RealmsDescription(name, description);
        String url = this.buildUrl("" + Text.decode("").replace(AttributeInstance.decode(""), String.valueOf(id)));
        // The name and description travel as a JSON body made by the shared codec, not in the
        // path.
        String json = entityCallback.serializeJson(info);
        this.sendRequest(HttpRequest.createBasicRequest(url, json, 5000, 10000));
    }

    /**
     * The (world id, name, description) request under the name the new-world form's task calls
     * it by: updateAccount, the one request of that shape that no screen calls yet.
     */
    public void copyFile(long id, String name, String description) throws RealmsServiceException
    {
        this.updateAccount(id, name, description);
    }

    public LevelSettings fetchLevelSettings(int page, int pageSize, ElementKind kind) throws RealmsServiceException
    {
        // The kind goes into the path through its toString, while page and pageSize are formatted
        // into the query string; buildQuery escapes the query when the URI is built.
        return LevelSettings.fromJson(this.sendRequest(HttpRequest.createPutRequest(this.buildQuery("" + Text.decode("").replace(AttributeInstance.decode(""), kind.toString()), String.format(Text.decode(""), page, pageSize)))));
    }

    public JsonSettings fetchJsonSettings(long id) throws RealmsServiceException
    {
        return JsonSettings.fromJson(this.sendRequest(HttpRequest.createPutRequest(this.buildUrl("" + Text.decode("").replace(AttributeInstance.decode(""), String.valueOf(id))))));
    }

    @Nullable
    private String buildQuery(String path, @Nullable String query)
    {
        try
        {
            // The multi-argument URI constructor quotes characters that are illegal in each part
            // and throws URISyntaxException when a host is given with a relative path, so every
            // path must start with '/'; toASCIIString then escapes any non-ASCII characters as
            // UTF-8.
            return new URI(mode.scheme, mode.host, "" + path, query, (String) null).toASCIIString();
        } catch (URISyntaxException e)
        {
            e.printStackTrace();
            // After the stack trace the method returns null, and callers pass that null on to the
            // HttpRequest factory without checking it.
            return null;
        }
    }

    public JsonEntryList fetchEntryList() throws RealmsServiceException
    {
        // The filter removes entries from the parsed list in place, so the returned object is
        // already without the local accounts' entries.
        JsonEntryList entries = JsonEntryList.fromJson(this.sendRequest(HttpRequest.createPutRequest(this.buildUrl(Text.decode("")))));
        // Drops entries that belong to one of the local accounts
        entries.entries.removeIf(this::matchesAccount);
        return entries;
    }

    public Boolean checkStatus() throws RealmsServiceException
    {
        // Boolean.valueOf yields true only for the text "true" in any case; any other body, such
        // as "yes", "1" or an empty string, gives false rather than an error.
        return Boolean.valueOf(this.sendRequest(HttpRequest.createPutRequest(this.buildUrl(AttributeInstance.decode("")))));
    }

    public void uploadFile(long id, String query) throws RealmsServiceException
    {
        // "" + query turns a null query into the four letters "null", which then reach the query
        // string.
        query = this.buildQuery("" + Text.decode("").replace(AttributeInstance.decode(""), String.valueOf(id)), "" + query);
        // Sent as a form request with an empty body and the two large int arguments.
        this.sendRequest(HttpRequest.createFormRequest(query, "", 40000, 600000));
    }

    public Boolean updateFlag(long id, String value) throws RealmsServiceException
    {
        // The value is substituted before the id, so any occurrence of the id marker inside the
        // value text is also replaced by the id.
        value = AttributeInstance.decode("").replace(Text.decode(""), value).replace(AttributeInstance.decode(""), String.valueOf(id));
        value = this.buildUrl("" + value);
        return Boolean.valueOf(this.sendRequest(HttpRequest.createPatchRequest(value, "")));
    }

    public static synchronized RealmsApiClient create()
    {
        Minecraft minecraft = Minecraft.getInstance();
        // The username read here becomes clientPlatform in the constructor, because the
        // constructor takes version first and then platform.
        String name = minecraft.getUser().getUsername();
        String version = minecraft.getUser().getVersion();
        // The endpoint is chosen once, by the first of the threads that call this at the same time, from an
        // environment variable or else a system property
        if (!positionDelta)
        {
            positionDelta = true;
            String environment;
            // The environment variable wins, and the system property is read only when the
            // variable is unset; an empty variable still counts as set.
            if ((environment = System.getenv(Text.decode(""))) == null)
            {
                environment = System.getProperty(AttributeInstance.decode(""));
            }

            // A value matching neither decoded name leaves mode as it was, which is DEFAULT unless
            // a setMode method ran earlier.
            if (environment != null)
            {
                if (Text.decode("").equals(environment))
                {
                    setModeSecondary();
                } else if (AttributeInstance.decode("").equals(environment))
                {
                    setModeTertiary();
                }
            }
        }

        return new RealmsApiClient(version, name, minecraft);
    }

    private String sendRequest(HttpRequest request) throws RealmsServiceException
    {
        // Three headers go on every request: clientVersion, clientPlatform and the name of
        // ForbiddenChars' current version.
        request.setHeader(Text.decode(""), this.clientVersion);
        request.setHeader(AttributeInstance.decode(""), this.clientPlatform);
        request.setHeader(Text.decode(""), ForbiddenChars.getCurrentVersion().getName());

        try
        {
            int status;
            // For status 503 or 277 the body is never read; the thrown ClampedIntSetting carries
            // the retry-after value and the status.
            if ((status = request.getResponseCode()) == 503 || status == 277)
            {
                int retryAfter = request.getRetryAfter();
                throw new ClampedIntSetting(retryAfter, status);
            } else
            {
                // For every other status the body is read before branching, so it is also
                // available for the error cases.
                String body = request.getResponseBody();
                // Any status from 200 to 299 returns the body unchanged; a 204 returns whatever
                // getResponseBody gives.
                if (status >= 200 && status < 300)
                {
                    return body;
                } else if (status == 401)
                {
                    // On 401 one response header is logged and used as both text fields of the
                    // exception, with -1 as the error code.
                    String header = request.getHeader(AttributeInstance.decode(""));
                    LOGGER.info(Text.decode(""), header);
                    throw new RealmsServiceException(status, header, -1, header);
                } else if (body != null && body.length() != 0)
                {
                    // A non-empty body is parsed as an error object whose code and message are
                    // logged next to the raw body.
                    PackInfo error = PackInfo.fromJson(body);
                    LOGGER.error(AttributeInstance.decode(""), status, error.getErrorCode(), error.getErrorMessage(), body);
                    throw new RealmsServiceException(status, body, error);
                } else
                {
                    LOGGER.error(Text.decode(""), status, body);
                    // With a null or empty body there is no error object, so the status itself is
                    // used as the error code.
                    throw new RealmsServiceException(status, body, status, "");
                }
            }
        } catch (LoadException e)
        {
            // Load failures become a 500; "" + e.getMessage() gives "null" when the exception has
            // no message.
            throw new RealmsServiceException(500, "" + e.getMessage(), -1, "");
        }
    }

    public UnitProfile fetchUnitProfile(long id) throws RealmsServiceException
    {
        return UnitProfile.fromJson(this.sendRequest(HttpRequest.createPutRequest(this.buildUrl("" + AttributeInstance.decode("").replace(Text.decode(""), String.valueOf(id))))));
    }

    public WorldConfig fetchWorldConfig(long id, int slot) throws RealmsServiceException
    {
        // The id is substituted before the slot.
        return WorldConfig.fromJson(this.sendRequest(HttpRequest.createPutRequest(this.buildUrl("" + AttributeInstance.decode("").replace(Text.decode(""), String.valueOf(id)).replace(AttributeInstance.decode(""), String.valueOf(slot))))));
    }

    /**
     * The (world id, slot) download request under the name the slot download task (ConnectTask2)
     * calls it by: fetchWorldConfig, whose answer the download screen reads, as on the slot screen.
     */
    public WorldConfig createWorld(long id, int slot) throws RealmsServiceException
    {
        return this.fetchWorldConfig(id, slot);
    }

    public ConfigListParser fetchConfigList() throws RealmsServiceException
    {
        return ConfigListParser.fromJson(this.sendRequest(HttpRequest.createPutRequest(this.buildUrl(AttributeInstance.decode("")))));
    }

    public JsonTypeHolder fetchTypeHolder() throws RealmsServiceException
    {
        // Same timed request as fetchText, but with 10000 as the second value.
        return JsonTypeHolder.fromJson(this.sendRequest(HttpRequest.createTimedRequest(this.buildUrl(AttributeInstance.decode("")), 5000, 10000)));
    }

    @Nullable
    public UploadInfo fetchServerAddress(long id, @Nullable String value) throws RealmsServiceException
    {
        // The value may be null; UploadInfo.toBody decides the body for that case.
        return UploadInfo.fromJson(this.sendRequest(HttpRequest.createPatchRequest(this.buildUrl("" + Text.decode("").replace(AttributeInstance.decode(""), String.valueOf(id))), UploadInfo.toBody(value))));
    }

    public Boolean checkAvailability() throws RealmsServiceException
    {
        return Boolean.valueOf(this.sendRequest(HttpRequest.createPutRequest(this.buildUrl(Text.decode("")))));
    }

    /**
     * The (world id, template id) request the slot task retries, under the name it calls it by:
     * updateFlag, the other (long, String) request, which puts the id into the path.
     */
    public Boolean recordOwnerId(long id, String value) throws RealmsServiceException
    {
        return this.updateFlag(id, value);
    }

    /**
     * The connection check under the name the start-up thread calls it by: whether the service
     * takes this client (isConnected, the service check no other caller uses).
     */
    public Boolean isSetupComplete() throws RealmsServiceException
    {
        return this.isConnected();
    }

    /**
     * The availability check under the name the start-up thread calls it by.
     */
    public Boolean isAvailable() throws RealmsServiceException
    {
        return this.checkAvailability();
    }

    public static void setModeSecondary()
    {
        // Writes the shared static mode without the lock that create holds.
        mode = ApiEndpoint.SECONDARY;
    }

    /**
     * The switch the start-up check (StartupThread3) makes once the service answers that it is
     * available: to the first of the other endpoints, as setModeSecondary.
     */
    public static void setModeConst()
    {
        setModeSecondary();
    }

    public Boolean sendEntrySettings(long id, NamedEntry2 entry) throws RealmsServiceException
    {
        // The level type comes from the entry's data, not from the entry itself; the name and the
        // required flag come from the entry.
        WorldSettings settings = new WorldSettings(entry.getName(), -1L, entry.getData().getLevelType(), entry.isRequired());
        return Boolean.valueOf(this.sendRequest(HttpRequest.createBasicRequest(this.buildUrl("" + Text.decode("").replace(AttributeInstance.decode(""), String.valueOf(id))), entityCallback.serializeJson(settings), 30000, 80000)));
    }

    public void patchByName(String name) throws RealmsServiceException
    {
        // The name is substituted unencoded; the URI constructor escapes a space as %20 but leaves
        // '/', so a name such as a/b adds a path segment.
        name = this.buildUrl("" + Text.decode("").replace(AttributeInstance.decode(""), name));
        this.sendRequest(HttpRequest.createPatchRequest(name, ""));
    }

    @Nullable
    private String buildUrl(String path)
    {
        // A null query means the URI gets no '?' part.
        return this.buildQuery(path, (String) null);
    }

    public WorldInfo fetchWorldInfo(long id) throws RealmsServiceException
    {
        return WorldInfo.fromJson(this.sendRequest(HttpRequest.createPutRequest(this.buildUrl("" + AttributeInstance.decode("").replace(Text.decode(""), String.valueOf(id))))));
    }

    public void pingWorlds(WorldPingResponse response) throws RealmsServiceException
    {
        // The whole response object is serialized as the body by the shared codec.
        this.sendRequest(HttpRequest.createRequest(this.buildUrl(Text.decode("")), entityCallback.serializeJson(response)));
    }

    public EntryList fetchEntries() throws RealmsServiceException
    {
        return EntryList.fromJson(this.sendRequest(HttpRequest.createPutRequest(this.buildUrl(Text.decode("")))));
    }

    public Boolean deleteWorld(long id) throws RealmsServiceException
    {
        // The answer is read with Boolean.valueOf, so any body other than "true" in some case
        // gives false.
        return Boolean.valueOf(this.sendRequest(HttpRequest.createPatchRequest(this.buildUrl("" + Text.decode("").replace(AttributeInstance.decode(""), String.valueOf(id))), "")));
    }

    /**
     * The (world id) request the open tasks (RetryLoadTask, RetryingAsyncTask) retry until it
     * answers true, after which they mark the world LOADED. deleteWorld and leaveWorld are the two
     * (id) requests that answer a Boolean; their bodies are the same and nothing else calls either,
     * so the first of them is taken.
     */
    public boolean checkVersion(long id) throws RealmsServiceException
    {
        // Unboxing cannot fail here, because Boolean.valueOf never returns null.
        return this.deleteWorld(id);
    }

    public Boolean inviteWorld(long id, String slot) throws RealmsServiceException
    {
        // Long.valueOf parses the slot as a decimal number; text such as "abc", or null, throws
        // NumberFormatException before any URL is built.
        WorldSettings settings = new WorldSettings((String) null, Long.valueOf(slot), -1, false);
        return Boolean.valueOf(this.sendRequest(HttpRequest.createBasicRequest(this.buildUrl("" + Text.decode("").replace(AttributeInstance.decode(""), String.valueOf(id))), entityCallback.serializeJson(settings), 30000, 80000)));
    }

    public void renameEntry(long id, String name, String description) throws RealmsServiceException
    {
        RealmsDescription creationRequest = new RealmsDescription(name, description);
        String url = this.buildUrl("" + Text.decode("").replace(AttributeInstance.decode(""), String.valueOf(id)));
        // Same description body as updateAccount, but made with createRequest, which takes no
        // extra int arguments.
        this.sendRequest(HttpRequest.createRequest(url, entityCallback.serializeJson(creationRequest)));
    }

    public Boolean leaveWorld(long id) throws RealmsServiceException
    {
        return Boolean.valueOf(this.sendRequest(HttpRequest.createPatchRequest(this.buildUrl("" + Text.decode("").replace(AttributeInstance.decode(""), String.valueOf(id))), "")));
    }

    public EntryListLoader fetchEntryListById(long id) throws RealmsServiceException
    {
        return EntryListLoader.fromJson(this.sendRequest(HttpRequest.createPutRequest(this.buildUrl("" + Text.decode("").replace(AttributeInstance.decode(""), String.valueOf(id))))));
    }

    /**
     * The records (backups) of a world for the backup list: the world's entry list
     * (fetchEntryListById, the (id) list request nothing else reads), each entry as a ConfigRecord.
     */
    public RecordList fetchConfigs(long id) throws RealmsServiceException
    {
        return new RecordList(this.fetchEntryListById(id).entries);
    }

    public boolean setPermission(long id, int slot) throws RealmsServiceException
    {
        // The Boolean is unboxed into the primitive return value; any body other than "true" gives
        // false.
        return Boolean.valueOf(this.sendRequest(HttpRequest.createPatchRequest(this.buildUrl("" + AttributeInstance.decode("").replace(Text.decode(""), String.valueOf(id)).replace(AttributeInstance.decode(""), String.valueOf(slot))), "")));
    }

    public UnitProfile createUnit(long id, String name) throws RealmsServiceException
    {
        PlayerInfo player = new PlayerInfo();
        player.setName(name);
        // The name goes only into the JSON body; the parameter is then reused for the URL, which
        // substitutes just the id.
        name = this.buildUrl("" + Text.decode("").replace(AttributeInstance.decode(""), String.valueOf(id)));
        return UnitProfile.fromJson(this.sendRequest(HttpRequest.createRequest(name, entityCallback.serializeJson(player))));
    }

    public void deleteWorldByName(String name) throws RealmsServiceException
    {
        // Like patchByName, the name goes into the path unencoded apart from the URI constructor's
        // quoting.
        name = this.buildUrl("" + AttributeInstance.decode("").replace(Text.decode(""), name));
        this.sendRequest(HttpRequest.createPatchRequest(name, ""));
    }

    public Boolean isConnected() throws RealmsServiceException
    {
        // Same Boolean.valueOf reading as checkStatus, but for a different fixed path.
        return Boolean.valueOf(this.sendRequest(HttpRequest.createPutRequest(this.buildUrl(AttributeInstance.decode("")))));
    }

    public static void setModeDefault()
    {
        // Reverts the shared endpoint for every client, including ones already built.
        mode = ApiEndpoint.DEFAULT;
    }

    private boolean matchesAccount(ReleaseInfo entry)
    {
        try
        {
            // An entry whose version text is not a valid UUID throws IllegalArgumentException
            // here, which makes the method return false, so that entry is kept.
            UUID uuid = UUID.fromString(entry.version);
            return this.accountManager.getAccounts().contains(uuid);
        } catch (IllegalArgumentException e)
        {
            return false;
        }
    }

    public void deleteEntry(long id) throws RealmsServiceException
    {
        this.sendRequest(HttpRequest.createDefaultRequest(this.buildUrl("" + Text.decode("").replace(AttributeInstance.decode(""), String.valueOf(id)))));
    }

    public VersionCheckResult getState() throws RealmsServiceException
    {
        String state = this.sendRequest(HttpRequest.createPutRequest(this.buildUrl(Text.decode(""))));

        try
        {
            // Enum valueOf needs an exact, case-sensitive match of a constant name; a differently
            // cased body or one with whitespace ends in the 500 below, with the body as the
            // message.
            return VersionCheckResult.valueOf(state);
        } catch (IllegalArgumentException e)
        {
            throw new RealmsServiceException(500, "" + state, -1, "");
        }
    }

    public static void setModeTertiary()
    {
        mode = ApiEndpoint.TERTIARY;
    }

    public StringListLoader grantOperator(long id, String name) throws RealmsServiceException
    {
        // The id is substituted before the name; the response is parsed as a string list, like
        // revokeOperator.
        name = Text.decode("").replace(AttributeInstance.decode(""), String.valueOf(id)).replace(Text.decode(""), name);
        name = this.buildUrl("" + name);
        return StringListLoader.fromJson(this.sendRequest(HttpRequest.createRequest(name, "")));
    }
}
