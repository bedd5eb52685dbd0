/*
 * Constant code that marks a request as started by the periodic fetcher.
 */
package io.friendly.service.ad;

/**
 * Sources of a background request.
 */
public class OwRequestTask {

    public static final int PERIODIC_FETCHER = 1;
}
