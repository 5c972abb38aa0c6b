package standin;

/** The stand-in sites and the host names each one answers (the same names as in stubs/hosts). */
final class Sites {
    static void registerAll() {
        Main.register(exchange -> Main.send(exchange, 200, "text/plain", "ok"), "localhost");
        SearchSites.register();
    }
}
