package unnamed

import com.google.gson.reflect.TypeToken

/** The type of a UTM grid search's reply (LocationSearchCallback kind 0): one JSON object as a HashMap. */
class GridResultType : TypeToken<HashMap<String, Any>>()
