package ru.quarolor.stub.server

/**
 * Starts the replacement backend on a loopback port (the first argument, or a free one) and prints
 * its base URL and the system properties that point the app at it.
 */
object Main {
    @JvmStatic
    fun main(args: Array<String>) {
        val server = StubServer.start(args.firstOrNull()?.toInt() ?: 0)
        println(server.url)
        println("App setting: dating.server=${server.url}, dating.jwt.cert=<the text of stubs/server/resources/ru/quarolor/stub/server/test-cert.pem>")
        Thread.currentThread().join()
    }
}
