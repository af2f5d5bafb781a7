/*
 * Turns status strings from JSON into constants. Gson matches the string in each SerializedName,
 * not the constant name, so a constant can be renamed without changing what is parsed, while
 * editing an annotation does change it. A string that matches no annotation becomes null under
 * Gson's default enum adapter, so fields of this type can hold null.
 */
package ru.ralveno.data.models

import com.google.gson.annotations.SerializedName

enum class Statuses {
    /**
     * Constants without PL_ map to wire names starting "AssignVr", and PL_ ones map to names
     * starting "AssignPl"; most constants drop the Assign word.
     */
    @SerializedName("AssignVrAFAllowed")
    AF_ALLOWED,

    @SerializedName("AssignVrAFAccepted")
    AF_ACCEPTED,

    @SerializedName("AssignVrMAOpening")
    MA_OPENING,

    @SerializedName("AssignVrMAOpened")
    MA_OPENED,

    @SerializedName("AssignVrCAOpening")
    CA_OPENING,

    @SerializedName("AssignVrCAOpened")
    CA_OPENED,

    @SerializedName("AssignVrVBOpening")
    VB_OPENING,

    @SerializedName("AssignPlVBAllowed")
    PL_VB_ALLOWED,

    @SerializedName("AssignPlMAOpening")
    PL_MA_OPENING,

    @SerializedName("AssignPlMAOpened")
    PL_MA_OPENED,

    @SerializedName("AssignPlCAOpening")
    PL_CA_OPENING,

    @SerializedName("AssignPlCAOpened")
    PL_CA_OPENED,

    @SerializedName("AssignPlSiebelOpening")
    PL_SI_OPENING,

    @SerializedName("AssignPlSiebelOpened")
    PL_SI_OPENED,

    /**
     * The IM_ constants map to wire names starting with "Image", while IMAGE_FORBIDDEN below keeps
     * the full word.
     */
    @SerializedName("ImageApproveWaiting")
    IM_APPROVE_WAITING,

    @SerializedName("ImageApproved")
    IM_APPROVED,

    @SerializedName("AssignVrVBOpened")
    VB_OPENED,

    @SerializedName("AssignSuccess")
    ASSIGN_SUCCESS,

    @SerializedName("AssignOnlyPlastic")
    ASSIGN_ONLY_PLASTIC,

    @SerializedName("AssignPlasticSuccess")
    ASSIGN_PLASTIC_SUCCESS,

    @SerializedName("AssignVrAFNeed")
    AF_NEED,

    @SerializedName("AssignVrVBForbidden")
    VB_FORBIDDEN,

    @SerializedName("AssignClientError")
    CLIENT_ERROR,

    @SerializedName("AssignInternalError")
    INTERNAL_ERROR,

    @SerializedName("AssignVrAFDeclined")
    AF_DECLINED,

    @SerializedName("AssignVrMAError")
    MA_ERROR,

    @SerializedName("AssignVrCAError")
    CA_ERROR,

    @SerializedName("AssignVrVBError")
    VB_ERROR,

    @SerializedName("DetailsNotFound")
    DETAILS_NOT_FOUND,

    @SerializedName("AssignPlVBForbidden")
    PL_VB_FORBIDDEN,

    @SerializedName("ImageForbidden")
    IMAGE_FORBIDDEN,

    @SerializedName("AssignPlMAError")
    PL_MA_ERROR,

    @SerializedName("AssignPlCAError")
    PL_CA_ERROR,

    @SerializedName("AssignPlSiebelError")
    PL_SI_ERROR,

    @SerializedName("AddCardVBError")
    ADD_CARD_VB_ERROR,

    /**
     * This entry and the last two use upper-case wire names equal to their constant names, unlike
     * the camel-case strings elsewhere.
     */
    @SerializedName("CLIENT_AVAILABLE")
    CLIENT_AVAILABLE,

    /**
     * Unlike the other Vr statuses, these four keep a VR_ prefix in the constant name.
     */
    @SerializedName("AssignVrCASblApp")
    VR_CA_SBL_APP,

    @SerializedName("AssignVrCAResApp")
    VR_CA_RES_APP,

    @SerializedName("AssignVrMASblApp")
    VR_MA_SBL_APP,

    @SerializedName("AssignVrMAResApp")
    VR_MA_RES_APP,

    @SerializedName("POST_AVAILABLE")
    POST_AVAILABLE,

    @SerializedName("AVAILABLE")
    AVAILABLE


}
