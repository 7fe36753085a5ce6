/*
 * Immutable value describing a session: its ids, an index, an event timestamp in microseconds, the
 * data collection status, an installation id and an auth token. equals and hashCode compare and
 * combine all seven fields, and toString lists each of them.
 */
package unnamed;

public final class SessionInfo {
    public final String sessionId;
    public final String firstSessionId;
    public final int sessionIndex;
    public final long eventTimestampUs;
    public final DataCollectionStatus dataCollectionStatus;
    public final String firebaseInstallationId;
    public final String firebaseAuthenticationToken;

    public SessionInfo(String sessionId, String firstSessionId, int sessionIndex, long eventTimestampUs, DataCollectionStatus status, String firebaseInstallationId, String firebaseAuthenticationToken) {
        this.sessionId = sessionId;
        this.firstSessionId = firstSessionId;
        this.sessionIndex = sessionIndex;
        this.eventTimestampUs = eventTimestampUs;
        this.dataCollectionStatus = status;
        this.firebaseInstallationId = firebaseInstallationId;
        this.firebaseAuthenticationToken = firebaseAuthenticationToken;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionInfo)) {
            return false;
        }
        SessionInfo sessionInfo = (SessionInfo) obj;
        // The two session ids and the token go through uj2.b, while status and installation id
        // call equals on this object's fields, so those two must not be null here.
        if (!uj2.b(this.sessionId, sessionInfo.sessionId) || !uj2.b(this.firstSessionId, sessionInfo.firstSessionId) || this.sessionIndex != sessionInfo.sessionIndex || this.eventTimestampUs != sessionInfo.eventTimestampUs) {
            return false;
        }
        if (this.dataCollectionStatus.equals(sessionInfo.dataCollectionStatus) && this.firebaseInstallationId.equals(sessionInfo.firebaseInstallationId) && uj2.b(this.firebaseAuthenticationToken, sessionInfo.firebaseAuthenticationToken)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Combines fields in polynomial steps with factor 31. hashCode is called directly on
        // sessionId, dataCollectionStatus and firebaseAuthenticationToken, so a null in any of
        // those throws NullPointerException.
        int hash = TextUtils2.combine(this.sessionId.hashCode() * 31, 31, this.firstSessionId);
        int withNumbers = LongHashing.mixLong(IntHashing.mixInt(this.sessionIndex, hash, 31), 31, this.eventTimestampUs);
        int withInstallation = TextUtils2.combine((this.dataCollectionStatus.hashCode() + withNumbers) * 31, 31, this.firebaseInstallationId);
        return this.firebaseAuthenticationToken.hashCode() + withInstallation;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("SessionInfo(sessionId=");
        sb.append(this.sessionId);
        sb.append(", firstSessionId=");
        sb.append(this.firstSessionId);
        sb.append(", sessionIndex=");
        sb.append(this.sessionIndex);
        sb.append(", eventTimestampUs=");
        sb.append(this.eventTimestampUs);
        sb.append(", dataCollectionStatus=");
        sb.append(this.dataCollectionStatus);
        sb.append(", firebaseInstallationId=");
        sb.append(this.firebaseInstallationId);
        sb.append(", firebaseAuthenticationToken=");
        // Appends the token and the closing ')' in one step.
        return SpecialEffectsUtils.appendStringAndChar(sb, this.firebaseAuthenticationToken, ')');
    }
}
