package stubserver;

/** 各组接口在这里挂到服务器上 */
final class Routes {

    private Routes() {
    }

    static void registerAll(StubServer s) {
    }
}
