package com.garvira.vpn.proxy.domain.models

import com.garvira.vpn.proxy.appLevel.extensions.getFlagUrl
import com.garvira.vpn.proxy.domain.models.serversList.ServersListRemoteDto
import com.garvira.vpn.proxy.presentation.dialog.serversSuggestions.models.ServersSuggestionModel
import com.google.gson.Gson
import java.util.Locale
import org.json.JSONObject

/**
 * Every country the platform knows by ISO code, named in the current language and sorted by that
 * name, each with its flag image URL, in the ArrayList the suggestion dialog's observer takes.
 */
fun getAllCounties(): ArrayList<ServersSuggestionModel> =
    Locale.getISOCountries()
        .map { code -> ServersSuggestionModel(getFlagUrl(code), Locale("", code).displayCountry, code) }
        .sortedBy { it.name }.toCollection(ArrayList())

/**
 * The server list in the JSON shape it was received in (Gson's field names), e.g. for server.json.
 */
fun ServersListRemoteDto.convertToJSONObject(): JSONObject = JSONObject(Gson().toJson(this))
