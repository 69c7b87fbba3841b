package localservers

import java.nio.file.Files
import java.nio.file.Path
import org.json.JSONObject

/** Points the app's settings (System properties) at these local servers; returns them. */
fun LocalServers.forTheApp(): LocalServers = apply { settings().forEach { (key, url) -> System.setProperty(key, url) } }

/** Stops these local servers and takes the app's settings back to their defaults. */
fun LocalServers.stopForTheApp() {
    stop()
    settings().keys.forEach { System.clearProperty(it) }
}

/** A copy of the local servers' data (stubs/data) whose Remote Config has these values changed. */
fun dataWithRemoteConfig(vararg values: Pair<String, Any>): Path {
    val data = Files.createTempDirectory("local-servers")
    LocalServers.defaultData().toFile().listFiles()!!.forEach { it.copyTo(data.resolve(it.name).toFile()) }
    val config = data.resolve("remote-config.json").toFile()
    config.writeText(JSONObject(config.readText()).apply { values.forEach { (key, value) -> put(key, value) } }.toString())
    return data
}
