/*
 * Builds the intro screen's page list in code from drawable and string resource ids. It serves
 * that list through the IntroRepository interface as one injected singleton.
 */
package com.garvira.vpn.proxy.presentation.introScreen.data.repositories

import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.presentation.introScreen.data.dataSources.IntroLocalDataSource
import com.garvira.vpn.proxy.presentation.introScreen.domain.entities.IntrosScreensDataModel
import com.garvira.vpn.proxy.presentation.introScreen.domain.repositories.IntroRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class IntroRepositoryImpl @Inject constructor(
    private val localDataSource: IntroLocalDataSource
) : IntroRepository {

    /**
     * Each call returns a new list of two pages in fixed order: banner 1 with title and subtitle
     * 1, then banner 2 with the second pair. Callers get resource ids, not loaded text or images,
     * so they must resolve them against a Context.
     */
    override fun getIntroPages(): ArrayList<IntrosScreensDataModel> {
        val arrayList = ArrayList<IntrosScreensDataModel>()
        arrayList.add(
            IntrosScreensDataModel(
                icon = R.drawable.ic_intro_banner_1,
                title = R.string.on_boarding_title_1,
                subTitle = R.string.on_boarding_sub_title_1
            )
        )
        arrayList.add(
            IntrosScreensDataModel(
                icon = R.drawable.ic_intro_banner_2,
                title = R.string.on_boarding_title_2,
                subTitle = R.string.on_boarding_sub_title_2
            )
        )
        return arrayList
    }
}
