// Stand-in for jiguang IMUI's MessageListStyle: the list style handed to message holders; this stand-in keeps no style values.
package cn.jiguang.imui.messages;

public class MessageListStyle {
}
