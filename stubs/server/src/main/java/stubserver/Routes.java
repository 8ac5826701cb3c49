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
        ServiceListsApi.register(s);
        ParkServiceApi.register(s);
        ContentApi.register(s);
        MineApi.register(s);
        AuthApi.register(s);
        PaymentApi.register(s);
        NationalApi.register(s);
    }
}
