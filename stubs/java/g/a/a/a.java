/*
 * Stand-in for the DoKV library's holder type (the obfuscated name the app's *DoKV classes
 * use): what DoKV.getDoKVHolder() returns. Its one implementation is g.a.b.a.
 */
package g.a.a;

public interface a {
}
