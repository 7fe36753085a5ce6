package unnamed

import com.google.gson.reflect.TypeToken

import hk.gov.teldavia.sos.core.model.Recipient

/** Gson's type of the saved recipient list (sos_poc_preference RECIPIENTS). */
class RecipientListToken : TypeToken<List<Recipient>>()
