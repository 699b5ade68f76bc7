/*
 * Holds one flat set of configuration values as public fields, one per key, which other code reads
 * directly. Values arrive through two setter schemes: the first assigns each field, and the second
 * only calls into the first, so anything added to a first-scheme setter also covers the second. No
 * parsing, validation or defaulting happens here beyond the initial values, so the last setter
 * call for a field decides its value.
 */
package com.valrovel.videodownloader;

/**
 * One entry of the ad-service configuration. Each field is named as its JSON key. The
 * application fills it through the first setter scheme; the splash screen uses the second one,
 * whose setters pass the value on to the first.
 */
public class VideoItem {
    /**
     * The only boolean entry; it is false until a setter sets it.
     */
    public boolean check_localad;
    /**
     * Every String field starts as "" rather than null, so an unset field never gives a null
     * dereference; a setter passed null stores that null unchanged.
     */
    public String check_oddgamemode = "";
    public String check_evengamemode = "";
    public String check_threegamemode = "";
    /**
     * The three _url values are stored as given; no URL form is checked, so code that opens them
     * must cope with a malformed value.
     */
    public String gamezop_url = "";
    public String qureka_url = "";
    public String three_url = "";
    public String startappmode = "";
    public String startappnativemode = "";
    public String chkintergamead = "";
    /**
     * interad_duration is kept as text; nothing here converts it, so any conversion, and its
     * failure on unexpected text, is left to the reader.
     */
    public String interad_duration = "";
    /**
     * The image, squarecard, btn and card entries are numbered from 1, each with its own field and
     * setter; there is no array behind them, so adding an entry means adding both a field and a
     * setter.
     */
    public String image1 = "";
    public String image2 = "";
    public String image3 = "";
    public String squarecard_1 = "";
    public String squarecard_2 = "";
    public String squarecard_3 = "";
    public String squarecard_4 = "";
    public String btn1 = "";
    public String btn2 = "";
    public String btn3 = "";
    public String btn4 = "";
    public String btn5 = "";
    public String btn6 = "";
    public String card1 = "";
    public String card2 = "";
    public String card3 = "";
    /**
     * The mode fields, from startonenativemode to exityesmode, are plain strings; no fixed set of
     * values is enforced here.
     */
    public String startonenativemode = "";
    public String starttwonativemode = "";
    public String homeactnativeadmode = "";
    public String downloadnativeadmode = "";
    public String whastappnativeadmode = "";
    public String firstsmallnativemode = "";
    public String foldernativemode = "";
    public String howtousesmallnativemode = "";
    public String howtousenativeadmode = "";
    public String folderbannermode = "";
    public String gallerybanneradmode = "";
    public String mainbannermode = "";
    public String oddbtnmode = "";
    public String sixbtnshowingmode = "";
    public String browsershowingmode = "";
    public String watermarkbtnmode = "";
    public String downloadbtnmode = "";
    public String startonebannermode = "";
    public String starttwobannermode = "";
    public String exitnativeadmode = "";
    public String splashmode = "";
    public String tatostartmode = "";
    public String allbackpressmode = "";
    public String folderitemclickmode = "";
    public String taptostarttwomode = "";
    public String evenbtnmode = "";
    public String taptostartbackmode = "";
    public String exityesmode = "";
    /**
     * startappid and the admob_ entries are stored exactly as received, with no format check.
     */
    public String startappid = "";
    public String admob_interid = "";
    public String admob_bannerid = "";
    public String admob_nativeid = "";
    /**
     * Most fb_ fields sit beside a mode field with a similar name, such as fb_homeactnativead and
     * homeactnativeadmode, but nothing in this class links the pairs; any pairing is up to the
     * code that reads them.
     */
    public String fb_homeactnativead = "";
    public String fb_firstsmallnativead = "";
    public String fb_foldernativead = "";
    public String fb_howtousesmallnativead = "";
    public String fb_howtousenativead = "";
    public String fb_downloadactnativead = "";
    public String fb_whastappactnativead = "";
    public String fb_gallerybannerad = "";
    public String fb_mainbannerad = "";
    public String fb_oddbtninter = "";
    public String fb_sixbtnshowinginter = "";
    public String fb_browsershowinginter = "";
    public String fb_evenbtninter = "";
    public String fb_watermarkbtninter = "";
    public String fb_downloadbtninter = "";
    public String fb_startonebannerad = "";
    public String fb_starttwobannerad = "";
    public String fb_folderbannerad = "";
    public String fb_startonenativead = "";
    public String fb_starttwonativead = "";
    public String fb_exitnativead = "";
    public String fb_splash_inter = "";
    public String fb_tatostartinter = "";
    public String fb_taptostartbackinter = "";
    public String fb_allbackpressinter = "";
    public String fb_folderitemclickinter = "";
    public String fb_taptostarttwointer = "";
    public String fb_exityesinter = "";
    /**
     * moreapps and privacypolicy have only first-scheme setters.
     */
    public String moreapps = "";
    public String privacypolicy = "";

    /**
     * First scheme: each setter assigns its parameter to the field of the same key, with no check,
     * trim or copy; the names drop underscores and capitalise words, e.g. setSquarecard1 for
     * squarecard_1.
     */
    public void setCheckLocalad(boolean check_localad) { this.check_localad = check_localad; }
    public void setCheckOddgamemode(String check_oddgamemode) { this.check_oddgamemode = check_oddgamemode; }
    public void setCheckEvengamemode(String check_evengamemode) { this.check_evengamemode = check_evengamemode; }
    public void setCheckThreegamemode(String check_threegamemode) { this.check_threegamemode = check_threegamemode; }
    public void setGamezopUrl(String gamezop_url) { this.gamezop_url = gamezop_url; }
    public void setQurekaUrl(String qureka_url) { this.qureka_url = qureka_url; }
    public void setThreeUrl(String three_url) { this.three_url = three_url; }
    /**
     * startappmode, startappnativemode, chkintergamead and image1 through card3 are set only by
     * first-scheme setters; the second scheme has nothing for them.
     */
    public void setStartappmode(String startappmode) { this.startappmode = startappmode; }
    public void setStartappnativemode(String startappnativemode) { this.startappnativemode = startappnativemode; }
    public void setChkintergamead(String chkintergamead) { this.chkintergamead = chkintergamead; }
    public void setInteradDuration(String interad_duration) { this.interad_duration = interad_duration; }
    public void setImage1(String image1) { this.image1 = image1; }
    public void setImage2(String image2) { this.image2 = image2; }
    public void setImage3(String image3) { this.image3 = image3; }
    public void setSquarecard1(String squarecard_1) { this.squarecard_1 = squarecard_1; }
    public void setSquarecard2(String squarecard_2) { this.squarecard_2 = squarecard_2; }
    public void setSquarecard3(String squarecard_3) { this.squarecard_3 = squarecard_3; }
    public void setSquarecard4(String squarecard_4) { this.squarecard_4 = squarecard_4; }
    public void setBtn1(String btn1) { this.btn1 = btn1; }
    public void setBtn2(String btn2) { this.btn2 = btn2; }
    public void setBtn3(String btn3) { this.btn3 = btn3; }
    public void setBtn4(String btn4) { this.btn4 = btn4; }
    public void setBtn5(String btn5) { this.btn5 = btn5; }
    public void setBtn6(String btn6) { this.btn6 = btn6; }
    public void setCard1(String card1) { this.card1 = card1; }
    public void setCard2(String card2) { this.card2 = card2; }
    public void setCard3(String card3) { this.card3 = card3; }
    public void setStartonenativemode(String startonenativemode) { this.startonenativemode = startonenativemode; }
    public void setStarttwonativemode(String starttwonativemode) { this.starttwonativemode = starttwonativemode; }
    public void setHomeactnativeadmode(String homeactnativeadmode) { this.homeactnativeadmode = homeactnativeadmode; }
    public void setDownloadnativeadmode(String downloadnativeadmode) { this.downloadnativeadmode = downloadnativeadmode; }
    public void setWhastappnativeadmode(String whastappnativeadmode) { this.whastappnativeadmode = whastappnativeadmode; }
    public void setFirstsmallnativemode(String firstsmallnativemode) { this.firstsmallnativemode = firstsmallnativemode; }
    public void setFoldernativemode(String foldernativemode) { this.foldernativemode = foldernativemode; }
    public void setHowtousesmallnativemode(String howtousesmallnativemode) { this.howtousesmallnativemode = howtousesmallnativemode; }
    public void setHowtousenativeadmode(String howtousenativeadmode) { this.howtousenativeadmode = howtousenativeadmode; }
    public void setFolderbannermode(String folderbannermode) { this.folderbannermode = folderbannermode; }
    public void setGallerybanneradmode(String gallerybanneradmode) { this.gallerybanneradmode = gallerybanneradmode; }
    public void setMainbannermode(String mainbannermode) { this.mainbannermode = mainbannermode; }
    public void setOddbtnmode(String oddbtnmode) { this.oddbtnmode = oddbtnmode; }
    public void setSixbtnshowingmode(String sixbtnshowingmode) { this.sixbtnshowingmode = sixbtnshowingmode; }
    public void setBrowsershowingmode(String browsershowingmode) { this.browsershowingmode = browsershowingmode; }
    public void setWatermarkbtnmode(String watermarkbtnmode) { this.watermarkbtnmode = watermarkbtnmode; }
    public void setDownloadbtnmode(String downloadbtnmode) { this.downloadbtnmode = downloadbtnmode; }
    public void setStartonebannermode(String startonebannermode) { this.startonebannermode = startonebannermode; }
    public void setStarttwobannermode(String starttwobannermode) { this.starttwobannermode = starttwobannermode; }
    public void setExitnativeadmode(String exitnativeadmode) { this.exitnativeadmode = exitnativeadmode; }
    /**
     * splashmode through exityesmode, together with startappid, also have first-scheme setters
     * only.
     */
    public void setSplashmode(String splashmode) { this.splashmode = splashmode; }
    public void setTatostartmode(String tatostartmode) { this.tatostartmode = tatostartmode; }
    public void setAllbackpressmode(String allbackpressmode) { this.allbackpressmode = allbackpressmode; }
    public void setFolderitemclickmode(String folderitemclickmode) { this.folderitemclickmode = folderitemclickmode; }
    public void setTaptostarttwomode(String taptostarttwomode) { this.taptostarttwomode = taptostarttwomode; }
    public void setEvenbtnmode(String evenbtnmode) { this.evenbtnmode = evenbtnmode; }
    public void setTaptostartbackmode(String taptostartbackmode) { this.taptostartbackmode = taptostartbackmode; }
    public void setExityesmode(String exityesmode) { this.exityesmode = exityesmode; }
    public void setStartappid(String startappid) { this.startappid = startappid; }
    public void setAdmobInterid(String admob_interid) { this.admob_interid = admob_interid; }
    public void setAdmobBannerid(String admob_bannerid) { this.admob_bannerid = admob_bannerid; }
    public void setAdmobNativeid(String admob_nativeid) { this.admob_nativeid = admob_nativeid; }
    public void setFbHomeactnativead(String fb_homeactnativead) { this.fb_homeactnativead = fb_homeactnativead; }
    public void setFbFirstsmallnativead(String fb_firstsmallnativead) { this.fb_firstsmallnativead = fb_firstsmallnativead; }
    public void setFbFoldernativead(String fb_foldernativead) { this.fb_foldernativead = fb_foldernativead; }
    public void setFbHowtousesmallnativead(String fb_howtousesmallnativead) { this.fb_howtousesmallnativead = fb_howtousesmallnativead; }
    public void setFbHowtousenativead(String fb_howtousenativead) { this.fb_howtousenativead = fb_howtousenativead; }
    public void setFbDownloadactnativead(String fb_downloadactnativead) { this.fb_downloadactnativead = fb_downloadactnativead; }
    public void setFbWhastappactnativead(String fb_whastappactnativead) { this.fb_whastappactnativead = fb_whastappactnativead; }
    public void setFbGallerybannerad(String fb_gallerybannerad) { this.fb_gallerybannerad = fb_gallerybannerad; }
    public void setFbMainbannerad(String fb_mainbannerad) { this.fb_mainbannerad = fb_mainbannerad; }
    public void setFbOddbtninter(String fb_oddbtninter) { this.fb_oddbtninter = fb_oddbtninter; }
    public void setFbSixbtnshowinginter(String fb_sixbtnshowinginter) { this.fb_sixbtnshowinginter = fb_sixbtnshowinginter; }
    public void setFbBrowsershowinginter(String fb_browsershowinginter) { this.fb_browsershowinginter = fb_browsershowinginter; }
    public void setFbEvenbtninter(String fb_evenbtninter) { this.fb_evenbtninter = fb_evenbtninter; }
    public void setFbWatermarkbtninter(String fb_watermarkbtninter) { this.fb_watermarkbtninter = fb_watermarkbtninter; }
    public void setFbDownloadbtninter(String fb_downloadbtninter) { this.fb_downloadbtninter = fb_downloadbtninter; }
    public void setFbStartonebannerad(String fb_startonebannerad) { this.fb_startonebannerad = fb_startonebannerad; }
    public void setFbStarttwobannerad(String fb_starttwobannerad) { this.fb_starttwobannerad = fb_starttwobannerad; }
    public void setFbFolderbannerad(String fb_folderbannerad) { this.fb_folderbannerad = fb_folderbannerad; }
    public void setFbStartonenativead(String fb_startonenativead) { this.fb_startonenativead = fb_startonenativead; }
    public void setFbStarttwonativead(String fb_starttwonativead) { this.fb_starttwonativead = fb_starttwonativead; }
    public void setFbExitnativead(String fb_exitnativead) { this.fb_exitnativead = fb_exitnativead; }
    public void setFbSplashInter(String fb_splash_inter) { this.fb_splash_inter = fb_splash_inter; }
    public void setFbTatostartinter(String fb_tatostartinter) { this.fb_tatostartinter = fb_tatostartinter; }
    public void setFbTaptostartbackinter(String fb_taptostartbackinter) { this.fb_taptostartbackinter = fb_taptostartbackinter; }
    public void setFbAllbackpressinter(String fb_allbackpressinter) { this.fb_allbackpressinter = fb_allbackpressinter; }
    public void setFbFolderitemclickinter(String fb_folderitemclickinter) { this.fb_folderitemclickinter = fb_folderitemclickinter; }
    public void setFbTaptostarttwointer(String fb_taptostarttwointer) { this.fb_taptostarttwointer = fb_taptostarttwointer; }
    public void setFbExityesinter(String fb_exityesinter) { this.fb_exityesinter = fb_exityesinter; }
    public void setMoreapps(String moreapps) { this.moreapps = moreapps; }
    public void setPrivacypolicy(String privacypolicy) { this.privacypolicy = privacypolicy; }

    /**
     * Second scheme: each method forwards to its first-scheme setter and never touches the field
     * itself, so the two schemes stay in step if a first-scheme setter changes. Its names mostly
     * keep the key's underscores, e.g. setGamezop_url.
     */
    public void setCheck_localad(boolean check_localad) { setCheckLocalad(check_localad); }
    /**
     * The game-mode setters drop the check_ prefix: setOddGameMode writes check_oddgamemode, and
     * likewise for even and three.
     */
    public void setOddGameMode(String check_oddgamemode) { setCheckOddgamemode(check_oddgamemode); }
    public void setEvenGameMode(String check_evengamemode) { setCheckEvengamemode(check_evengamemode); }
    public void setThreeGameMode(String check_threegamemode) { setCheckThreegamemode(check_threegamemode); }
    public void setGamezop_url(String gamezop_url) { setGamezopUrl(gamezop_url); }
    public void setQureka_url(String qureka_url) { setQurekaUrl(qureka_url); }
    public void setThree_url(String three_url) { setThreeUrl(three_url); }
    public void setAdmob_interid(String admob_interid) { setAdmobInterid(admob_interid); }
    public void setAdmob_bannerid(String admob_bannerid) { setAdmobBannerid(admob_bannerid); }
    public void setAdmob_nativeid(String admob_nativeid) { setAdmobNativeid(admob_nativeid); }
    /**
     * setInterad_duration and setSquarecard_1 to _4 keep the key's underscore, while the
     * first-scheme setters they call drop it.
     */
    public void setInterad_duration(String interad_duration) { setInteradDuration(interad_duration); }
    public void setSquarecard_1(String squarecard_1) { setSquarecard1(squarecard_1); }
    public void setSquarecard_2(String squarecard_2) { setSquarecard2(squarecard_2); }
    public void setSquarecard_3(String squarecard_3) { setSquarecard3(squarecard_3); }
    public void setSquarecard_4(String squarecard_4) { setSquarecard4(squarecard_4); }
    public void setStartOneNativeMode(String startonenativemode) { setStartonenativemode(startonenativemode); }
    public void setStartTwoNativeMode(String starttwonativemode) { setStarttwonativemode(starttwonativemode); }
    public void setHomeActNativeAdMode(String homeactnativeadmode) { setHomeactnativeadmode(homeactnativeadmode); }
    /**
     * Some second-scheme names differ from the field they write: setDownloadActNativeAdMode writes
     * downloadnativeadmode, setFirstSSmallNativeAdMode writes firstsmallnativemode, and
     * setGallaryBannerAdMode writes gallerybanneradmode.
     */
    public void setDownloadActNativeAdMode(String downloadnativeadmode) { setDownloadnativeadmode(downloadnativeadmode); }
    public void setWhastappActNativeAdMode(String whastappnativeadmode) { setWhastappnativeadmode(whastappnativeadmode); }
    public void setFirstSSmallNativeAdMode(String firstsmallnativemode) { setFirstsmallnativemode(firstsmallnativemode); }
    public void setFolderNativeAdMode(String foldernativemode) { setFoldernativemode(foldernativemode); }
    public void setHowToUseSmallNativeAdMode(String howtousesmallnativemode) { setHowtousesmallnativemode(howtousesmallnativemode); }
    public void setHowToUseNativeAdMode(String howtousenativeadmode) { setHowtousenativeadmode(howtousenativeadmode); }
    public void setFolderBannerAdMode(String folderbannermode) { setFolderbannermode(folderbannermode); }
    public void setGallaryBannerAdMode(String gallerybanneradmode) { setGallerybanneradmode(gallerybanneradmode); }
    public void setMainBannerAdMode(String mainbannermode) { setMainbannermode(mainbannermode); }
    public void setOddBtnMode(String oddbtnmode) { setOddbtnmode(oddbtnmode); }
    /**
     * setSixBtnMode writes sixbtnshowingmode, setWatermarkMode writes watermarkbtnmode, and
     * setDownloadMode writes downloadbtnmode.
     */
    public void setSixBtnMode(String sixbtnshowingmode) { setSixbtnshowingmode(sixbtnshowingmode); }
    public void setBrowserShowingMode(String browsershowingmode) { setBrowsershowingmode(browsershowingmode); }
    public void setWatermarkMode(String watermarkbtnmode) { setWatermarkbtnmode(watermarkbtnmode); }
    public void setDownloadMode(String downloadbtnmode) { setDownloadbtnmode(downloadbtnmode); }
    public void setStartOneBannerMode(String startonebannermode) { setStartonebannermode(startonebannermode); }
    public void setStartTwoBannerMode(String starttwobannermode) { setStarttwobannermode(starttwobannermode); }
    /**
     * setNewExitDialogMode writes exitnativeadmode. This scheme has no setter for splashmode,
     * tatostartmode, allbackpressmode, folderitemclickmode, taptostarttwomode, evenbtnmode,
     * taptostartbackmode or exityesmode.
     */
    public void setNewExitDialogMode(String exitnativeadmode) { setExitnativeadmode(exitnativeadmode); }
    /**
     * The order of these methods does not match the order of the fields; setFb_exitnativead comes
     * second here but writes the field listed near the end of the fb_ group.
     */
    public void setFb_homeactnativead(String fb_homeactnativead) { setFbHomeactnativead(fb_homeactnativead); }
    public void setFb_exitnativead(String fb_exitnativead) { setFbExitnativead(fb_exitnativead); }
    public void setFb_firstsmallnativead(String fb_firstsmallnativead) { setFbFirstsmallnativead(fb_firstsmallnativead); }
    public void setFb_foldernativead(String fb_foldernativead) { setFbFoldernativead(fb_foldernativead); }
    public void setFb_howtousesmallnativead(String fb_howtousesmallnativead) { setFbHowtousesmallnativead(fb_howtousesmallnativead); }
    public void setFb_howtousenativead(String fb_howtousenativead) { setFbHowtousenativead(fb_howtousenativead); }
    public void setFb_downloadactnativead(String fb_downloadactnativead) { setFbDownloadactnativead(fb_downloadactnativead); }
    public void setFb_whastappactnativead(String fb_whastappactnativead) { setFbWhastappactnativead(fb_whastappactnativead); }
    public void setFb_gallerybannerad(String fb_gallerybannerad) { setFbGallerybannerad(fb_gallerybannerad); }
    public void setFb_mainbannerad(String fb_mainbannerad) { setFbMainbannerad(fb_mainbannerad); }
    public void setFb_oddbtninter(String fb_oddbtninter) { setFbOddbtninter(fb_oddbtninter); }
    /**
     * setFb_sixbtninter writes fb_sixbtnshowinginter.
     */
    public void setFb_sixbtninter(String fb_sixbtnshowinginter) { setFbSixbtnshowinginter(fb_sixbtnshowinginter); }
    public void setFb_browsershowinginter(String fb_browsershowinginter) { setFbBrowsershowinginter(fb_browsershowinginter); }
    public void setFb_evenbtninter(String fb_evenbtninter) { setFbEvenbtninter(fb_evenbtninter); }
    public void setFb_watermarkbtninter(String fb_watermarkbtninter) { setFbWatermarkbtninter(fb_watermarkbtninter); }
    public void setFb_downloadbtninter(String fb_downloadbtninter) { setFbDownloadbtninter(fb_downloadbtninter); }
    public void setFb_startonebannerad(String fb_startonebannerad) { setFbStartonebannerad(fb_startonebannerad); }
    public void setFb_starttwobannerad(String fb_starttwobannerad) { setFbStarttwobannerad(fb_starttwobannerad); }
    /**
     * setFb_folderbannerid writes fb_folderbannerad, even though its name ends in id.
     */
    public void setFb_folderbannerid(String fb_folderbannerad) { setFbFolderbannerad(fb_folderbannerad); }
    public void setFb_startonenativead(String fb_startonenativead) { setFbStartonenativead(fb_startonenativead); }
    public void setFb_starttwonativead(String fb_starttwonativead) { setFbStarttwonativead(fb_starttwonativead); }
    public void setFb_splash_inter(String fb_splash_inter) { setFbSplashInter(fb_splash_inter); }
    public void setFb_tatostartinter(String fb_tatostartinter) { setFbTatostartinter(fb_tatostartinter); }
    public void setFb_taptostartbackinter(String fb_taptostartbackinter) { setFbTaptostartbackinter(fb_taptostartbackinter); }
    public void setFb_allbackpressinter(String fb_allbackpressinter) { setFbAllbackpressinter(fb_allbackpressinter); }
    public void setFb_folderitemclickinter(String fb_folderitemclickinter) { setFbFolderitemclickinter(fb_folderitemclickinter); }
    public void setFb_taptostarttwoIter(String fb_taptostarttwointer) { setFbTaptostarttwointer(fb_taptostarttwointer); }
    public void setFb_exityesInter(String fb_exityesinter) { setFbExityesinter(fb_exityesinter); }
}
