package com.garvira.vpn.proxy.domain.models.countryList

/**
 * A country's own names, keyed by ISO 639-3 language code; only the country's languages are set.
 */
data class NativeName(
    val afr: Afr?, val amh: Amh?, val ara: Ara?, val arc: Arc?, val aym: Aym?, val aze: Aze?,
    val bar: Bar?, val bel: Bel?, val ben: Ben?, val ber: Ber?, val bis: Bis?, val fra: Fra?,
    val gil: Gil?, val gle: Gle?, val glv: Glv?, val grn: Grn?, val gsw: Gsw?, val hat: Hat?,
    val heb: Heb?, val her: Her?, val hgm: Hgm?, val hif: Hif?, val nau: Nau?, val nbl: Nbl?,
    val ndc: Ndc?, val nde: Nde?, val ndo: Ndo?, val nep: Nep?, val nfr: Nfr?, val niu: Niu?,
    val nld: Nld?, val nno: Nno?, val nob: Nob?, val vie: Vie?, val xho: Xho?, val zdj: Zdj?,
    val zho: Zho?, val zib: Zib?, val zul: Zul?
)
