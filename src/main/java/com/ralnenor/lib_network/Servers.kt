/*
 * Builds every server base url from one host and port read from system properties, adding a fixed
 * offset for each service. H5 page urls and upload endpoints are paths added to these bases.
 * Nothing is cached, so each call reads the properties again.
 */
package com.ralnenor.lib_network

/**
 * Base URLs of the app's servers. All of them point at one machine, set by the system properties
 * ralnenor.server.host (default 127.0.0.1) and ralnenor.server.port (default 18080); each family
 * listens on its own port: port + offset.
 */
fun localServer(offset: Int): String {
    val host = System.getProperty("ralnenor.server.host", "127.0.0.1")
    // A port property that is not a number makes toInt throw NumberFormatException.
    val port = System.getProperty("ralnenor.server.port", "18080").toInt()
    return "http://$host:${port + offset}"
}

fun isDev(): Boolean = BuildConfig.DEBUG

fun nmServer(): String = localServer(0)

fun newsServer(): String = localServer(1)

fun accountServer(): String = localServer(2)

fun activityServer(): String? = localServer(3)

fun atMessageServer(): String = localServer(4)

fun communityServer(): String? = localServer(5)

fun ddCommonApiServer(): String = localServer(6)

fun ddSwApiServer(): String = localServer(7)

fun ddSwUserApiServer(): String = localServer(8)

fun dingLogServer(): String = localServer(9)

fun aiApiServer(): String = localServer(10)

/** H5 pages (detail, share and protocol pages) are all served from offset 12. */
fun hostHtml5ServeBase(): String = localServer(12)

/**
 * These four only add a path prefix to the H5 base, so all H5 pages share one host and port.
 */
fun hostHtml5ServerBaseWithLevel1(): String = hostHtml5ServeBase() + "/h5/"

fun hostHtml5ServerBaseWithLevel1Old(): String = hostHtml5ServeBase() + "/h5-old/"

fun hostHtml5ServerAtWithLevel1(): String = hostHtml5ServeBase() + "/at/"

fun hostHtml5ServerAtWithLevel1Old(): String = hostHtml5ServeBase() + "/at-old/"

fun ralneNorH5BaseUrl(): String = hostHtml5ServeBase()

fun ralneNorPrivacyServer(): String = hostHtml5ServeBase()

/** Uploads (STS credentials, object storage) go to the same machine as the news server. */
fun aLiStsBaseServer(): String = nmServer() + "/oss"

/**
 * Both upload bases and the endpoint return the same value as aLiStsBaseServer.
 */
fun aLiVideoBaseServer(): String = nmServer() + "/oss"

fun aliObsEndPoint(): String = nmServer() + "/oss"

fun aliObsBukketName(): String = "ralnenor-upload"

/** app_id sent with every request, and the secret appended to the text that is signed. */
val currentAppId: String = "ralnenor-android"

val currentAppSecret: String = "ralnenor-local-secret"
