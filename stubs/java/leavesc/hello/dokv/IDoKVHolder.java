/*
 * Stand-in for the DoKV library's holder type: what DoKV.getDoKVHolder() returns. Its one
 * implementation is leavesc.hello.dokv.SharedPreferencesDoKVHolder.
 */
package leavesc.hello.dokv;

public interface IDoKVHolder {
}
