/*
 * STAND-IN for the UC game SDK (sign-in and billing), which cannot be had here. It keeps no
 * accounts: init and login succeed with a fresh session id; pay never succeeds.
 */
package cn.uc.gamesdk.info;

public class OrderInfo {
}
