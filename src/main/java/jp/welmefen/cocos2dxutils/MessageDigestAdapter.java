/*
 * Declares an empty class with no fields or methods.
 */
package jp.welmefen.cocos2dxutils;

public class MessageDigestAdapter {
}
