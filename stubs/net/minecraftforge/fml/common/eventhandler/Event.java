/* Stand-in for Forge 1.12.2's Event: only what Intrinsic Backpack calls. */
package net.minecraftforge.fml.common.eventhandler;

public class Event {

    public enum Result {
        DENY, DEFAULT, ALLOW
    }

    private Result result = Result.DEFAULT;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }
}
