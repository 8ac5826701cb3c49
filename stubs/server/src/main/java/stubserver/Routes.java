package stubserver;

/** 各组接口在这里挂到服务器上 */
final class Routes {

    private Routes() {
    }

    static void registerAll(StubServer s) {
        HomeApi.register(s);
        AccountApi.register(s);
        MyApi.register(s);
        ServiceApi.register(s);
    }
}
