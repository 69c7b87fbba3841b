/*
 * Domain-side contract for loading the intro pages as a list of IntrosScreensDataModel, which
 * IntroModule binds to IntroRepositoryImpl.
 */
package com.garvira.vpn.proxy.presentation.introScreen.domain.repositories;

import com.garvira.vpn.proxy.presentation.introScreen.domain.entities.IntrosScreensDataModel;

import java.util.ArrayList;

public interface IntroRepository {
    public ArrayList<IntrosScreensDataModel> getIntroPages();
}
