/*
 * Stand-in for the DoKV library's holder type: what DoKV.getDoKVHolder() returns. Its one
 * implementation is leavesc.hello.dokv_imp.MMKVDoKVHolder.
 */
package leavesc.hello.dokv;

public interface IDoKVHolder {
}
