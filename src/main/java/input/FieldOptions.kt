package input

/**
 * [InputField] の入力欄の設定。今の呼び出し側はどの値も読みません。
 */
class FieldOptions
