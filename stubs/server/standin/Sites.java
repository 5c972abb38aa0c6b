package standin;

/** The stand-in sites and the host names each one answers (the same names as in stubs/hosts). */
final class Sites {
    static void registerAll() {
        Main.register(exchange -> {
            Main.send(exchange, 200, "text/plain", "ok");
            if ("/quit".equals(exchange.getRequestURI().getPath())) {
                System.exit(0);
            }
        }, "localhost");
        Main.register(new UserSite(), "server.example");
        Main.register(new PaySite(), "m.kuaifaka.com");
        Main.register(new AdSite(), "ad-service.example");
        SearchSites.register();
    }
}
