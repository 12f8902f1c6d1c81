/*
 * Value holder for a single friend flag, with equals, hashCode and toString built only from that
 * flag.
 */
package app.line;

public final class FriendshipStatus {
    public boolean friendFlag;

    @Override
    public final boolean equals(Object obj) {
        boolean equal = true;
        if (this == obj) {
            return true;
        }
        if (obj == null || FriendshipStatus.class != obj.getClass()) {
            return false;
        }
        FriendshipStatus other = (FriendshipStatus) obj;
        if (this.friendFlag != other.friendFlag) {
            equal = false;
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        // Equal objects share a flag and so share a hash: true gives 1 and false gives 0.
        return this.friendFlag ? 1 : 0;
    }

    @Override
    public final String toString() {
        return "LineFriendshipStatus{friendFlag=" + this.friendFlag + '}';
    }
}
