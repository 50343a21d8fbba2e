/*
 * Pairs outcomes with HTTP codes, 200 for success and 401 for failure, which are compared against
 * Response status values.
 */
package Torlevia.Carriers;

public enum ResponseStatus {
    _Fail(401),
    _Success(200);
    public int _ResponseValue;
    ResponseStatus(int ResponseValue) {
       this._ResponseValue = ResponseValue;
    }
}
