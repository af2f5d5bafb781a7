/*
 * Gson-mapped log record: each secondary constructor fills the fields for one kind of event and
 * sets its tag, NETWORK for request and response, USER for user activity, HEALTH_INDEX for index
 * timing and APP for function calls, while the five-argument constructor takes the tag and date
 * from the caller. Objectives passed to apply accumulate through Objectives.sum, and trim later
 * reads them to drop request and response bodies from successful network records, so apply must
 * come before trim. isPart and isPartOf let callers find records holding one end of an OTP_TIME or
 * BOARD_TIME interval and match it with its other half. equals and hashCode cover every field.
 */
package ru.ralveno.applogger.oldlogger.model

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import ru.ralveno.applogger.api.model.Function
import ru.ralveno.applogger.api.model.FunctionResponse
import ru.ralveno.applogger.api.model.Index
import ru.ralveno.applogger.api.model.NetworkState
import ru.ralveno.applogger.api.model.Objectives
import ru.ralveno.applogger.api.model.RequestLog
import ru.ralveno.applogger.api.model.ResponseLog
import ru.ralveno.applogger.api.model.UserActivity

class OldLoggerModel {
    /**
     * No constructor sets the session, so it stays empty unless a caller assigns it.
     */
    @SerializedName("session")
    var sessionId: String = ""

    @SerializedName("userId")
    var userId: String = ""
        private set

    @SerializedName("screenId")
    var screenId: String = ""
        private set

    @SerializedName("serviceId")
    var serviceId: String = ""
        private set

    @SerializedName("paramters")
    var parametrs: String = ""

    @SerializedName("date")
    var timestamp: Long = System.currentTimeMillis()
        private set

    @SerializedName("function")
    var function: Function? = null
        private set

    @SerializedName("functionResponse")
    var functionResponse: FunctionResponse? = null
        private set

    @SerializedName("error")
    var isError: Boolean = false
        private set

    @SerializedName("tag")
    var tag: Tag? = null
        private set

    @SerializedName("activity")
    var activity: UserActivity? = null
        private set

    @SerializedName("request")
    var request: RequestLog? = null
        private set

    @SerializedName("response")
    var response: ResponseLog? = null
        private set

    @SerializedName("headers")
    var headers: JsonObject? = null


    @SerializedName("index")
    var index: Index? = null

    @SerializedName("objectives")
    private var objectives: Objectives? = null

    @SerializedName("networkInfo")
    private var networkState: NetworkState? = null

    @SerializedName("indexName")
    var indexName: Index.IndexName? = null
        private set

    @SerializedName("timestampBegin")
    var timestampBegin: Long = 0

    @SerializedName("timestampEnd")
    var timestampEnd: Long = 0

    @SerializedName("hwInfo")
    var hwInfo: HwInfo? = null

    /**
     * Leaves every field at its default: empty strings, null tag and objects, current time.
     */
    constructor()

    constructor(
        userId: String?, screenId: String?, serviceId: String?,
        request: RequestLog?, response: ResponseLog?, isError: Boolean,
        activity: UserActivity?, headers: JsonObject?
    ) {
        // toString on a nullable String turns null into the text "null", so a null userId is
        // stored as "null" rather than left empty.
        this.userId = userId.toString()
        this.screenId = screenId.toString()
        this.serviceId = serviceId.toString()
        this.request = request
        this.response = response
        this.isError = isError
        // The tag is set here and not passed in, so every record built this way counts as a
        // network record, which is what trim checks.
        tag = Tag.NETWORK
        this.activity = activity
        this.headers = headers
    }

    constructor(userId: String?, screenId: String?, serviceId: String?,
                activity: UserActivity?) {
        this.userId = userId.toString()
        this.screenId = screenId.toString()
        this.serviceId = serviceId.toString()
        this.activity = activity
        // Repeats the default so user-activity records are explicitly non-error regardless of
        // later default changes.
        this.isError = false
        tag = Tag.USER
    }

    /**
     * Health-index records keep screenId and serviceId empty; only user, index name and the
     * interval ends are filled.
     */
    constructor(userId: String?, indexName: Index.IndexName?,
                timestampBegin: Long, timestampEnd: Long) {
        this.userId = userId.toString()
        this.indexName = indexName
        this.timestampBegin = timestampBegin
        this.timestampEnd = timestampEnd
        tag = Tag.HEALTH_INDEX
    }

    constructor(userId: String?, screenId: String?, serviceId: String?,
                function: Function?, functionResponse: FunctionResponse?,
                isError: Boolean, activity: UserActivity?) {
        this.userId = userId.toString()
        this.screenId = screenId.toString()
        this.serviceId = serviceId.toString()
        this.function = function
        this.functionResponse = functionResponse
        this.isError = isError
        tag = Tag.APP
        this.activity = activity
    }

    /**
     * Generic form: the caller picks the tag, which is the only way this class assigns LOGIN_START
     * and the other tags past HEALTH_INDEX, and supplies the timestamp; serviceId stays empty.
     */
    constructor(error: Boolean, screenId: String?,
                tag: Tag?, date: Long, userId: String?) {
        this.isError = error
        this.screenId = screenId.toString()
        this.tag = tag
        timestamp = date
        this.userId = userId.toString()
    }

    /**
     * The public var index already generates a JVM method setIndex(Index?), so this one needs
     * another JVM name to avoid a signature clash; Java callers see updateIndex.
     */
    @JvmName("updateIndex")
    fun setIndex(index: Index?) {
        this.index = index
    }

    fun setNetworkState(networkState: NetworkState?) {
        this.networkState = networkState
    }

    // Drops request/response bodies of successful calls when network interaction level is 2
    private fun networkTrim() {
        // With no objectives the safe call yields null, which is not 2, so nothing is trimmed;
        // error records always keep their bodies.
        if (!isError && objectives?.getNetworkIteraction() == 2) {
            if (response != null) response!!.body = null
            if (request != null) request!!.body = null
        }
    }

    fun apply(objectives: Objectives) {
        // The first call stores the argument as is; later calls replace it with the sum of the
        // stored and new objectives.
        if (this.objectives != null) this.objectives = Objectives.sum(this.objectives!!, objectives)
        else this.objectives = objectives
    }

    fun clearObjectives() {
        objectives = null
    }

    /**
     * Includes the millisecond timestamp, so two otherwise identical records made at different
     * times are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OldLoggerModel) return false
        if (timestamp != other.timestamp) return false
        if (sessionId != other.sessionId) return false
        if (userId != other.userId) return false
        if (screenId != other.screenId) return false
        if (serviceId != other.serviceId) return false
        if (request != other.request) return false
        if (response != other.response) return false
        if (objectives != other.objectives) return false
        if (tag != other.tag) return false
        if (isError != other.isError) return false
        if (activity != other.activity) return false
        if (function != other.function) return false
        if (functionResponse != other.functionResponse) return false
        if (networkState != other.networkState) return false
        if (indexName != other.indexName) return false
        if (timestampBegin != other.timestampBegin) return false
        if (timestampEnd != other.timestampEnd) return false
        if (index != other.index) return false
        if (parametrs != other.parametrs) return false
        if (hwInfo != other.hwInfo) return false
        if (headers != other.headers) return false

        return true
    }

    fun getObjectives(): Objectives? {
        return objectives
    }

    fun hasObjectives(): Boolean {
        return objectives != null
    }

    override fun hashCode(): Int {
        // Combines the same fields as equals with the usual 31 multiplier, using 0 for nulls, so
        // equal records give equal hashes.
        var result = timestamp.hashCode()
        result = 31 * result + sessionId.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + screenId.hashCode()
        result = 31 * result + serviceId.hashCode()
        result = 31 * result + (request?.hashCode() ?: 0)
        result = 31 * result + (response?.hashCode() ?: 0)
        result = 31 * result + (objectives?.hashCode() ?: 0)
        result = 31 * result + (tag?.hashCode() ?: 0)
        result = 31 * result + isError.hashCode()
        result = 31 * result + (activity?.hashCode() ?: 0)
        result = 31 * result + (function?.hashCode() ?: 0)
        result = 31 * result + (functionResponse?.hashCode() ?: 0)
        result = 31 * result + (networkState?.hashCode() ?: 0)
        result = 31 * result + (indexName?.hashCode() ?: 0)
        result = 31 * result + timestampBegin.hashCode()
        result = 31 * result + timestampEnd.hashCode()
        result = 31 * result + (index?.hashCode() ?: 0)
        result = 31 * result + parametrs.hashCode()
        result = 31 * result + (hwInfo?.hashCode() ?: 0)
        result = 31 * result + (headers?.hashCode() ?: 0)
        return result
    }

    fun isPart(): Boolean {
        // Example: begin 1000 and end 0 gives true, as does a record that never set either end.
        return (timestampBegin <= 0) || (timestampEnd <= 0)
    }

    /**
     * Matches only OTP_TIME or BOARD_TIME parts of the same index for the same user, comparing
     * userId case-insensitively. One side's begin and the other's end must both be positive,
     * as in isPart.
     */
    fun isPartOf(oldLoggerModel: OldLoggerModel): Boolean {
        // Example: this record has begin 0 and end 5000 and the other has begin 1000 and end 0;
        // the first alternative holds, since the other's begin and this end are positive.
        return (indexName != null
                && (indexName == Index.IndexName.OTP_TIME || indexName == Index.IndexName.BOARD_TIME)
                && indexName == oldLoggerModel.indexName
                && userId.equals(oldLoggerModel.userId, ignoreCase = true)
                && ((oldLoggerModel.timestampBegin > 0 && timestampEnd > 0)
                || (oldLoggerModel.timestampEnd > 0 && timestampBegin > 0)))
    }

    override fun toString(): String {
        // Prints only the identifying fields and tag; request, response, objectives and hardware
        // data are left out.
        return "OldLoggerModel{" +
                "date=" + timestamp +
                ", session='" + sessionId + '\''.toString() +
                ", screen='" + screenId + '\''.toString() +
                ", serviceId='" + serviceId + '\''.toString() +
                ", tag=" + tag +
                ", error=" + isError +
                ", parameters='" + parametrs + '\''.toString() +
                '}'.toString()
    }

    fun trim() {
        // Records with any other tag, or none, are left untouched.
        if (tag == Tag.NETWORK) networkTrim()
    }

    /**
     * Each group is built only when visibleParams names it ("cpu", "mem", "disk", "extDisk"); a
     * key missing from output leaves that reading null. Empty visibleParams still sets hwInfo to a
     * non-null HwInfo with all four parts null, and each call replaces the previous hwInfo.
     */
    fun setHwInfo(output: Map<String, String>, visibleParams: List<String>) {
        val cpu = if (visibleParams.contains("cpu"))
            CPUInfo(output["CPU user load"],
                    output["CPU system load"],
                    output["CPU app load "]) else null

        val mem = if (visibleParams.contains("mem"))
            MemoryInfo(output["Memory total"],
                    output["Memory app usage"],
                    output["Memory all usage"]) else null

        val disk = if (visibleParams.contains("disk"))
            // Disk groups have no overall-usage reading, so the third field is always null.
            MemoryInfo(output["Disk total"],
                    output["Disk usage"],
                    null) else null

        val extDisk = if (visibleParams.contains("extDisk"))
            MemoryInfo(output["External disk total"],
                    output["External disk usage"],
                    null) else null

        hwInfo = HwInfo(cpu, mem, disk, extDisk)
    }

    /**
     * The SerializedName strings, not the constant names, appear in the JSON, so renaming a
     * constant keeps the output the same but changing a string does not.
     */
    enum class Tag {
        @SerializedName("network")
        NETWORK,
        @SerializedName("clientTouches")
        USER,
        @SerializedName("clientCallstack")
        APP,
        @SerializedName("index")
        HEALTH_INDEX,
        @SerializedName("loginStart")
        LOGIN_START,
        @SerializedName("loginEnd")
        LOGIN_END,
        @SerializedName("dashboardStart")
        DASHBOARD_START,
        @SerializedName("dashboardEnd")
        DASHBOARD_END,
        @SerializedName("dashboardFinish")
        DASHBOARD_FINISH,
        @SerializedName("loginDashboardEnd")
        LOGIN_DASHBOARD_END
    }
}
