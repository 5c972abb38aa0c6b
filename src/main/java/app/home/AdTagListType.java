/*
 * Gson type token that keeps List<YMADTag> as the element type when deserializing generic lists.
 */
package app.home;

import com.google.gson.reflect.TypeToken;
import com.mivitor.pansearch.bean.YMADTag;

import java.util.List;

public class AdTagListType extends TypeToken<List<YMADTag>> {}
