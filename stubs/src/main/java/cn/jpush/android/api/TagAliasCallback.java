/*
 * Stand-in for cn.jpush.android.api.TagAliasCallback (JPush SDK, which no registry serves): the
 * answer to setTags / setAliasAndTags, called on the main thread; responseCode 0 is success.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    void gotResult(int responseCode, String alias, Set<String> tags);
}
