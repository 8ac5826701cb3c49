/*
 * Holds the paging parameter names.
 */
package stubserver;

/** app 分页请求带的参数名；页码从 0 起 */
final class Paging {
    static final String PAGE = "pageIndex";
    static final String SIZE = "pageSize";

    private Paging() {
    }
}
