package io.branch.referral;

/**
 * Replacement for the deep link service's error (see Branch).
 */
public class BranchError {

    private final String message;

    public BranchError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
