/*
 * Gson maps each JSON state string named in a SerializedName onto one of these constants, and a
 * string matching none of them reads as null.
 */
package ru.ralveno.data.models.pos_credit_app

import com.google.gson.annotations.SerializedName

enum class PosApplicationState {
    /**
     * The JSON names differ from the constant names in case and underscores, so a constant can be
     * renamed without touching the JSON, but editing a SerializedName value changes what is read
     * and written.
     */
    @SerializedName("PosContinueBKI")
    POS_CONTINUE_BKI,

    @SerializedName("PosContinue")
    POS_CONTINUE,

    @SerializedName("PosSign")
    POS_SIGN,

    @SerializedName("PosSignPrep")
    POS_SIGN_PREP,

    @SerializedName("PosContinueWait")
    POS_CONTINUE_WAIT,

    @SerializedName("PosContinueProgress")
    POS_CONTINUE_PROGRESS,

    @SerializedName("PosSignWait")
    POS_SIGN_WAIT,

    @SerializedName("PosFinishWait")
    POS_FINISH_WAIT,

    @SerializedName("PosSignDocs")
    POS_SIGN_DOCS,

    @SerializedName("PosContinueNeedBiometry")
    POS_CONTINUE_NEED_BIOMETRY,

    @SerializedName("PosContinueBKINeedBiometry")
    POS_CONTINUE_BKI_NEED_BIOMETRY,

    @SerializedName("PosContinuePrevUpdate")
    POS_CONTINUE_PREV_UPDATE,

    @SerializedName("PosContinueBKIPrevUpdate")
    POS_CONTINUE_BKI_PREV_UPDATE
}
