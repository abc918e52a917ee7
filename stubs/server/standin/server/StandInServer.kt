// Stand-in for the trusted access server (the ssp/... endpoints, auth_url, the OpenID endpoints, the
// SCEP CA and the APK downloads), a server that manages devices and is not rebuilt here: a plain
// HTTP server on this machine's loopback that answers from the data file it is given (networks,
// users, device limit, trusted access configs with their payloads, APKs) and from what the app
// sends it (tokens, sessions, devices, downloads). The app reaches it through the setting
// "trustedaccess.server". Start it alone with the README's command, or in-process from the tests.
package standin.server

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.time.Instant
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class StandInServer(private val data: JsonObject, port: Int = 0) {
    private val http: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    val url: String get() = "http://127.0.0.1:${http.address.port}"
    val ca = ScepCA()

    private class Signer(val network: JsonObject, val user: JsonObject)
    private class Session(val network: JsonObject, val user: JsonObject, val csrf: String, val expireAfter: Long)
    class Device(val id: String, val userID: String, var name: String?, val systemType: String?) {
        val connections = mutableListOf<JsonObject>()
    }

    private val authTokens = ConcurrentHashMap<String, Signer>()
    private val openIdCodes = ConcurrentHashMap<String, Signer>()
    private val sessions = ConcurrentHashMap<String, Session>()
    val devices = ConcurrentHashMap<String, Device>()
    private var nextDevice = 1

    private val networks: List<JsonObject> get() = data.getAsJsonArray("networks").map { it.asJsonObject }

    fun start(): StandInServer = apply {
        http.createContext("/") { exchange ->
            try {
                route(exchange)
            } catch (e: Exception) {
                e.printStackTrace()
                reply(exchange, 500, failure())
            }
        }
        http.start()
    }

    fun stop() = http.stop(0)

    private fun route(ex: HttpExchange) {
        val path = ex.requestURI.path.trimEnd('/')
        val method = ex.requestMethod
        val body = ex.requestBody.readBytes()
        val query = form(ex.requestURI.rawQuery)
        val seg = path.split('/').filter { it.isNotEmpty() }
        when {
            path == "/ssp/enrollment_string_to_pcc_enrollment_code" -> enrollmentStringToCode(ex, query["enrollment_string"])
            seg.size == 4 && seg[0] == "ssp" && seg[1] == "client_auth" && seg[3] == "get_auth_requirements" ->
                authRequirements(ex, seg[2])
            seg.size == 4 && seg[0] == "ssp" && seg[1] == "client_auth" && seg[3] == "retrieve_ssp_auth_cookie" ->
                retrieveSession(ex, seg[2], form(String(body))["token"])
            path == "/auth" && method == "POST" -> signIn(ex, form(String(body)))
            path == "/openid/authorize" -> openIdAuthorize(ex, query)
            path == "/openid/token" && method == "POST" -> openIdToken(ex, form(String(body)))
            seg.firstOrNull() == "scep" && method == "POST" -> scep(ex, query["operation"], body, seg.getOrNull(1) == "pending")
            seg.firstOrNull() == "chrome" -> apk(ex, seg.last())
            seg.firstOrNull() == "ssp" -> withSession(ex) { session -> ssp(ex, method, seg, form(String(body)), session) }
            else -> reply(ex, 404, failure())
        }
    }

    // Section: networks and sign-in

    private fun network(code: String?) = networks.firstOrNull { it.str("code") == code }

    private fun users(network: JsonObject) = network.getAsJsonArray("users").map { it.asJsonObject }

    private fun enrollmentStringToCode(ex: HttpExchange, enrollmentString: String?) {
        val network = networks.firstOrNull { it.str("enrollment_string").equals(enrollmentString, ignoreCase = true) }
        reply(ex, 200, JsonObject().apply {
            addProperty("status", if (network != null) "SUCCESS" else "NOT_FOUND")
            network?.let { addProperty("pcc_enrollment_code", it.str("code")) }
        })
    }

    private fun authRequirements(ex: HttpExchange, code: String) {
        val network = network(code) ?: return reply(ex, 404, error(1001))
        reply(ex, 200, JsonObject().apply {
            addProperty("success", true)
            add("reqs", JsonObject().apply {
                addProperty("auth_type", network.str("auth_type"))
                addProperty("auth_url", "$url/auth")
                addProperty("base_url", "$url/")
                addProperty("network_name", network.str("name"))
                addProperty("google_auth_domain", network.str("google_auth_domain"))
                addProperty("google_auth_url", "$url/auth")
                addProperty("azure_client_id", network.str("azure_client_id"))
                addProperty("azure_tenant_id", network.str("azure_tenant_id"))
                addProperty("openid_auth_endpoint", "$url/openid/authorize")
                addProperty("openid_token_endpoint", "$url/openid/token")
                addProperty("openid_client_id", network.str("openid_client_id"))
            })
        })
    }

    private fun passwordSigner(login: String?, password: String?): Signer? = networks.firstNotNullOfOrNull { network ->
        users(network).firstOrNull {
            (it.str("email") == login || it.str("name") == login) && it.str("password") == password
        }?.let { Signer(network, it) }
    }

    /**
     * Password sign-in (fields email and password), or an ID token of the Google, Azure or OpenID
     * sign-in for a network (fields pcc_enrollment_code, token and client_id).
     */
    private fun signIn(ex: HttpExchange, fields: Map<String, String>) {
        val signer = if (fields.containsKey("password")) {
            passwordSigner(fields["email"], fields["password"])
        } else {
            val network = network(fields["pcc_enrollment_code"])
            val claims = fields["token"]?.let { idTokenClaims(it) }
            val email = claims?.str("email")
            network?.takeIf { email != null && audienceAccepted(it, claims, fields["client_id"]) }
                ?.let { n -> users(n).firstOrNull { it.str("email") == email }?.let { Signer(n, it) } }
        } ?: return reply(ex, 401, failure())
        val token = UUID.randomUUID().toString()
        authTokens[token] = signer
        reply(ex, 200, JsonObject().apply {
            addProperty("success", true)
            addProperty("token", token)
        })
    }

    /** An ID token's audience must be the client of the network's sign-in type. */
    private fun audienceAccepted(network: JsonObject, claims: JsonObject, clientID: String?): Boolean =
        when (network.str("auth_type")) {
            "google" -> claims.str("hd") == network.str("google_auth_domain")
            "azure" -> clientID == network.str("azure_client_id") && claims.str("aud") == clientID
            "openid" -> clientID == network.str("openid_client_id") && claims.str("aud") == clientID
            else -> false
        }

    private fun idTokenClaims(token: String): JsonObject? = try {
        JsonParser.parseString(String(Base64.getUrlDecoder().decode(token.split('.')[1]))).asJsonObject
    } catch (e: Exception) {
        null
    }

    private fun idToken(email: String, audience: String?): String {
        val encode = { text: String -> Base64.getUrlEncoder().withoutPadding().encodeToString(text.toByteArray()) }
        val claims = JsonObject().apply { addProperty("email", email); addProperty("aud", audience) }
        // The token is unsigned, with alg none and an empty signature part, and its claims hold
        // only email and aud, whereas an OpenID Connect ID token also carries iss, sub, exp and
        // iat.
        return encode("{\"alg\":\"none\"}") + "." + encode(claims.toString()) + "."
    }

    /**
     * The sign-in page of the OpenID provider: the browser posts the user's email and password
     * with the query the app built, and is sent back to redirect_uri with a code.
     */
    private fun openIdAuthorize(ex: HttpExchange, query: Map<String, String>) {
        val signer = passwordSigner(query["email"], query["password"])
            ?.takeIf { it.network.str("openid_client_id") == query["client_id"] }
            ?: return reply(ex, 401, failure())
        val code = UUID.randomUUID().toString()
        openIdCodes[code] = signer
        // state is added as an empty value even when the request had none, whereas OAuth returns
        // state only when the client sent it.
        val location = query["redirect_uri"] + "?code=" + code + "&state=" + URLEncoder.encode(query["state"] ?: "", "UTF-8")
        ex.responseHeaders.add("Location", location)
        ex.sendResponseHeaders(302, -1)
        ex.close()
    }

    private fun openIdToken(ex: HttpExchange, fields: Map<String, String>) {
        val signer = fields["code"]?.let { openIdCodes.remove(it) }
            ?.takeIf { fields["grant_type"] == "authorization_code" && fields["client_id"] == it.network.str("openid_client_id") }
            ?: return reply(ex, 400, JsonObject().apply { addProperty("error", "invalid_grant") })
        // The token response holds only id_token, without the access_token and token_type that
        // OAuth 2.0 puts in every successful token response.
        reply(ex, 200, JsonObject().apply { addProperty("id_token", idToken(signer.user.str("email")!!, fields["client_id"])) })
    }

    private fun retrieveSession(ex: HttpExchange, code: String, token: String?) {
        val signer = token?.let { authTokens.remove(it) }?.takeIf { it.network.str("code") == code }
            ?: return reply(ex, 401, failure())
        val id = UUID.randomUUID().toString()
        val seconds = signer.network.get("session_seconds")?.asLong ?: 86_400
        val session = Session(signer.network, signer.user, UUID.randomUUID().toString(), Instant.now().epochSecond + seconds)
        sessions[id] = session
        reply(ex, 200, JsonObject().apply {
            addProperty("success", true)
            add("user_info", JsonObject().apply {
                addProperty("id", signer.user.str("id"))
                addProperty("name", signer.user.str("name"))
                addProperty("email", signer.user.str("email"))
                addProperty("type", signer.network.str("auth_type"))
                addProperty("pcc_enrollment_code", code)
                addProperty("enrollment_string", signer.network.str("enrollment_string"))
                addProperty("network_name", signer.network.str("name"))
                addProperty("ssp_enabled", true)
                addProperty("trusted_access_enabled", true)
                addProperty("trusted_access_device_limit", signer.network.get("device_limit").asInt)
            })
            add("user_session", JsonObject().apply {
                addProperty("csrf_token", session.csrf)
                add("session_options", JsonObject().apply {
                    addProperty("id", id)
                    addProperty("path", "/")
                    addProperty("expire_after", session.expireAfter.toString())
                })
                add("ssp_auth_cookie", JsonObject().apply { addProperty("value", id) })
            })
        })
    }

    // Section: the signed-in user's devices and trusted access configs

    private fun withSession(ex: HttpExchange, block: (Session) -> Unit) {
        val cookies = (ex.requestHeaders["Cookie"] ?: emptyList()).flatMap { it.split(';') }
            .mapNotNull { it.trim().split('=', limit = 2).takeIf { p -> p.size == 2 } }.associate { it[0] to it[1] }
        val session = cookies["_session_id"]?.let { sessions[it] }
            ?.takeIf { it.csrf == ex.requestHeaders.getFirst("X-CSRF-TOKEN") && it.expireAfter >= Instant.now().epochSecond }
            ?: return reply(ex, 401, failure())
        block(session)
    }

    private fun userDevices(session: Session) = devices.values.filter { it.userID == session.user.str("id") }

    private fun configs(session: Session) = session.network.getAsJsonArray("configs").map { it.asJsonObject }

    private fun ssp(ex: HttpExchange, method: String, seg: List<String>, fields: Map<String, String>, session: Session) {
        val limit = session.network.get("device_limit").asInt
        val device = seg.getOrNull(2)?.let { id -> devices[id]?.takeIf { it.userID == session.user.str("id") } }
        when {
            seg == listOf("ssp", "devices", "enrollment_permissions") -> reply(ex, 200, JsonObject().apply {
                add("user_access_devices", JsonObject().apply {
                    addProperty("limit", limit)
                    addProperty("count", userDevices(session).size)
                })
            })
            seg == listOf("ssp", "trusted_access_configs") -> reply(ex, 200, JsonArray().apply {
                configs(session).forEach { config ->
                    add(JsonObject().apply {
                        addProperty("id", config.str("id"))
                        addProperty("pcc_mobile_config_id", config.str("mobile_config_id"))
                        addProperty("ssid_name", config.str("ssid"))
                        addProperty("payload_display_name", config.str("name"))
                        addProperty("access_start_date", config.str("access_start_date"))
                        addProperty("access_end_date", config.str("access_end_date"))
                    })
                }
            })
            seg.size == 2 && seg[1] == "user_access_devices" && method == "POST" -> {
                if (userDevices(session).size >= limit) return reply(ex, 403, failure())
                val created = synchronized(this) { Device("d${nextDevice++}", session.user.str("id")!!, fields["name"], fields["system_type"]) }
                devices[created.id] = created
                reply(ex, 201, deviceResponse(created))
            }
            seg.size >= 3 && seg[1] == "user_access_devices" && device == null -> reply(ex, 404, failure())
            seg.size == 3 && method == "PUT" -> {
                device!!.name = fields["name"]
                reply(ex, 200, deviceResponse(device))
            }
            seg.size == 3 && method == "DELETE" -> {
                devices.remove(device!!.id)
                reply(ex, 200, JsonObject().apply { addProperty("success", true) })
            }
            seg.size == 3 && method == "GET" -> reply(ex, 200, deviceJson(device!!))
            seg.size == 5 && seg[3] == "download_config" -> downloadConfig(ex, session, device!!, seg[4])
            else -> reply(ex, 404, failure())
        }
    }

    private fun deviceJson(device: Device) = JsonObject().apply {
        addProperty("id", device.id)
        addProperty("name", device.name)
        addProperty("system_type", device.systemType)
        add("trusted_access_connections", JsonArray().apply { device.connections.forEach { add(it) } })
    }

    private fun deviceResponse(device: Device) = JsonObject().apply {
        addProperty("success", true)
        add("user_access_device", deviceJson(device))
    }

    /**
     * The profile of a config, keyed by its mobile config id, with the config's payloads; "{server}"
     * in a payload stands for this server's address and "{ca}" for its CA certificate. The download
     * is recorded as the device's connection to that config.
     */
    private fun downloadConfig(ex: HttpExchange, session: Session, device: Device, mobileConfigID: String) {
        val config = configs(session).firstOrNull { it.str("mobile_config_id") == mobileConfigID }
            ?: return reply(ex, 404, failure())
        val payloads = JsonObject()
        config.getAsJsonArray("payloads").forEach {
            val payload = JsonParser.parseString(it.toString().replace("{server}", url)
                .replace("{ca}", Base64.getEncoder().encodeToString(ca.certificate.encoded))).asJsonObject
            payloads.add(payload.str("PayloadUUID"), payload)
        }
        val now = Instant.now().toString()
        synchronized(device) {
            device.connections.removeIf { it.str("trusted_access_config_id") == config.str("id") }
            device.connections.add(JsonObject().apply {
                addProperty("id", "${device.id}-${config.str("id")}")
                addProperty("trusted_access_config_id", config.str("id"))
                addProperty("created_at", now)
                addProperty("updated_at", now)
                addProperty("downloaded_at", now)
            })
        }
        reply(ex, 200, JsonObject().apply {
            addProperty("success", true)
            add("profile", JsonObject().apply {
                add(mobileConfigID, JsonObject().apply {
                    addProperty("PayloadUUID", "profile-${config.str("id")}")
                    addProperty("PayloadDisplayName", config.str("name"))
                    addProperty("version", config.get("version")?.asInt ?: 1)
                    add("payloads", payloads)
                })
            })
        })
    }

    // Section: SCEP and APKs

    private fun scep(ex: HttpExchange, operation: String?, body: ByteArray, pending: Boolean) {
        val challenges = networks.flatMap { n -> n.getAsJsonArray("configs").flatMap { it.asJsonObject.getAsJsonArray("payloads") } }
            .mapNotNull { it.asJsonObject.getAsJsonObject("PayloadContent")?.str("Challenge") }.toSet()
        val answer = when (operation) {
            "GetCACert" -> ca.certificate.encoded
            "PKIOperation" -> ca.pkiOperation(body, challenges, pending)
            else -> return reply(ex, 400, JsonObject())
        }
        // For GetCACert this sends the bare DER of the single CA certificate under
        // application/x-pki-message, whereas SCEP sends a single CA certificate as
        // application/x-x509-ca-cert.
        send(ex, 200, "application/x-pki-message", answer)
    }

    private fun apk(ex: HttpExchange, name: String) {
        val apk = data.getAsJsonObject("apks")?.str(name) ?: return reply(ex, 404, JsonObject())
        send(ex, 200, "application/vnd.android.package-archive", Base64.getDecoder().decode(apk))
    }

    // Section: helpers

    private fun failure() = JsonObject().apply { addProperty("success", false) }

    private fun error(code: Int) = failure().apply { addProperty("error_code", code) }

    private fun reply(ex: HttpExchange, status: Int, json: JsonElement) =
        send(ex, status, "application/json", Gson().toJson(json).toByteArray())

    private fun send(ex: HttpExchange, status: Int, contentType: String, bytes: ByteArray) {
        ex.responseHeaders.add("Content-Type", contentType)
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun form(text: String?): Map<String, String> = text.orEmpty().split('&').filter { it.contains('=') }
        .associate { pair -> pair.split('=', limit = 2).let { URLDecoder.decode(it[0], "UTF-8") to URLDecoder.decode(it[1], "UTF-8") } }

    companion object {
        /** The setting that points the app's server URLs at this stand-in. */
        const val SETTING = "trustedaccess.server"

        fun fromFile(path: String, port: Int = 0) = StandInServer(JsonParser.parseString(File(path).readText()).asJsonObject, port)
    }
}

internal fun JsonObject.str(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString

fun main(args: Array<String>) {
    val server = StandInServer.fromFile(args.getOrElse(0) { "stubs/server/data.json" }, args.getOrElse(1) { "8080" }.toInt()).start()
    println("Stand-in server at ${server.url}; start the app with -D${StandInServer.SETTING}=${server.url}")
}
