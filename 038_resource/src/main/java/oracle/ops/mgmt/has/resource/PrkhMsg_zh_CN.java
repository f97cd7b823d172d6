/*
 * Supplies the Simplified Chinese text for the PRKH messages as a Java ListResourceBundle. The
 * data sits in one static table: each row pairs a numeric string key with a three-element String
 * array holding the message text, its cause line and its action line. The standard ResourceBundle
 * machinery calls getContents to read the table and build its lookup map the first time a key is
 * requested. Placeholders such as {0} in the text mark argument positions. Keys are grouped by
 * number range, with comments naming the error source each range belongs to.
 */
package oracle.ops.mgmt.has.resource;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by its _zh_CN name suffix when the requested locale is
 * Simplified Chinese for China. If a key is missing here, lookup falls back to the parent bundle,
 * such as the base-named class, when one exists.
 */
public class PrkhMsg_zh_CN extends ListResourceBundle implements PrkhMsgID
{
    /**
     * Each value is a String[] rather than a String, so callers must read it with getStringArray
     * or getObject. The inherited getString casts the value to String and throws
     * ClassCastException on these rows. In each array, index 0 is the message, index 1 the cause
     * and index 2 the action. Most rows carry only the bare labels "*原因:" and "*操作:" with no text
     * after them. Row "1014" has text for all three parts and fills three arguments, {0}, {1} and
     * {2}, naming the current user, the owner and the Oracle home. The "99999" row has no asterisk
     * labels. ListResourceBundle rejects a null key or value with NullPointerException when it
     * builds its map. If a key were repeated, the later row would replace the earlier one in the
     * map.
     */
    static private final Object[][] contents =
    {
        {"1000", new String[]{"无法加载 SRVM HAS 共享库", "*原因:", "*操作:"}},
        {"1001", new String[]{"HASContext 内部错误", "*原因:", "*操作:"}},
        {"1002", new String[]{"内部 HASContext 错误: JNI 本机呼叫失败", "*原因:", "*操作:"}},
        {"1003", new String[]{"无法在本机层中分配内存: ", "*原因:", "*操作:"}},
        {"1004", new String[]{"无法为以下节点执行远程联接集群别名 {0}: ", "*原因:", "*操作:"}},
        {"1005", new String[]{"无法为以下节点执行远程退出集群别名 {0}: ", "*原因:", "*操作:"}},
        {"1006", new String[]{"以下节点不活动或尚未配置: ", "*原因:", "*操作:"}},
        {"1007", new String[]{"引起异常错误的原因: ", "*原因:", "*操作:"}},
        {"1008", new String[]{"内部 HASContext 错误: 参数 {0} 必须设置。", "*原因:", "*操作:"}},
        {"1009", new String[]{"必须在环境或 Oracle 集群注册表中定义 CRS HOME", "*原因:", "*操作:"}},
        {"1010", new String[]{"无法与 CRS 服务通信。", "*原因:", "*操作:"}},
        {"1011", new String[]{"进程没有足够的权限执行所请求的操作。{0}", "*原因:", "*操作:"}},
        {"1012", new String[]{"无法查找或解析用户 {0}。", "*原因:", "*操作:"}},
        {"1013", new String[]{"Oracle 主目录 {0} 不存在。", "*原因:", "*操作:"}},
        {"1014", new String[]{"当前用户 \"{0}\" 不是 Oracle 主目录 \"{2}\" 的 Oracle 所有者用户 \"{1}\"", "*原因: 使用并非 Oracle 主目录路径所有者用户的用户身份运行了命令。", "*操作: 以拥有指定 Oracle 主目录的用户身份重试命令。"}},
        {"1015", new String[]{"无法从可执行 {0} 使用参数 {1} 和环境 {2}, {3} 创建守护程序进程", "*原因:", "*操作:"}},
        {"1016", new String[] {"无法获取 CSS 模式", "*原因: 处理集群同步服务请求时出错。此消息可能附带确定特定问题的其他消息。","*操作: 如果可能, 请更正由附带消息指示的问题。否则,\n         请与 Oracle 技术支持服务联系。"}},
// Cssd errors 1050 -> 1059
        {"1050", new String[] {"缓冲区太小","*原因: 出现内部错误。","*操作: 请与 Oracle 技术支持服务联系。"}},
        {"1051", new String[] {"集群软件 (skgxn) 错误", "*原因: 集群同步服务尝试使用非 Oracle 供应商集群件时出错。此消息可能附带确定特定问题的其他消息。","*操作: 如果可能, 请更正由附带消息指示的问题。否则, 请与 Oracle 技术支持服务联系。"}},
        {"1052", new String[] {"参数无效", "*原因: 出现内部错误。","*操作: 请与 Oracle 技术支持服务联系。"}},
        {"1053", new String[] {"集群同步服务不活动", "*原因: CSS 守护程序未运行或者无法向 CSS 守护程序进行验证", "*操作: 使用 'crsctl check css' 确保 CSS 守护程序正在运行。如果 CSS 守护程序未运行, 请执行 'crsctl start crs' 命令。"}},
        {"1054", new String[] {"通信错误", "*原因: CSS 守护程序未在本地节点上运行或者无法向 CSS 守护程序进行验证", "*操作: 使用 'crsctl check css' 确保 CSS 守护程序正在运行。如果 CSS 守护程序未运行, 请执行 'crsctl start crs' 命令。"}},
        {"1055", new String[] {"Oracle 集群注册表错误", "*原因: 处理 CSS 请求时 OCR 返回了一个错误", "*操作: 请确保 CRSD 守护程序正在运行, 例如正在对 crsctl 检查集群件运行"}},
        {"1056", new String[] {"意外的 CSS 错误", "*原因: 出现内部错误。","*操作: 请与 Oracle 技术支持服务联系。"}},
        {"1057", new String[] {"检查具有节点编号 0 的节点时失败。", "*原因: CSS 守护程序未在本地节点上运行或者无法向 CSS 守护程序进行验证。", "*操作: 使用 'crsctl check css' 确保 CSS 守护程序正在运行。如果 CSS 守护程序未运行, 请执行 'crsctl start crs' 命令。"}},
        {"1058", new String[] {"为节点名称查找指定的节点编号超出了允许的节点编号范围", "*原因: 出现内部错误。","*操作: 请与 Oracle 技术支持服务联系。"} },
        {"1059", new String[]{"无法获取 ASM 模式", "*原因: Oracle Clusterware 请求中出错。此消息可能附带确定特定问题的其他消息。", "*操作: 如果可能, 请更正由附带消息指示的问题。否则, 请与 Oracle 技术支持服务联系。"}},
// for error code 3002 - 3004, 3009, 3011, 3013, 3016, 3050
        {"3002", new String[] {"集群同步服务中出现供应商集群软件错误", "*原因: 集群同步服务尝试使用非 Oracle 供应商集群件时出错。此消息可能附带确定特定问题的其他消息。","*操作: 如果可能, 请更正由附带消息指示的问题。否则, 请与 Oracle 技术支持服务联系。"}},
        {"3003", new String[] {"尝试与 CSS 守护程序通信时失败", "*原因: CSS 守护程序未运行。","*操作: 确保 CSS 守护程序正在运行。"}},
        {"3004", new String[] {"由于集群同步服务的内存不足而失败", "*原因: 出现内部错误。","*操作: 请与 Oracle 技术支持服务联系。"}},
        {"3005", new String[] {"实体 {0} 未注册到 CSS", "*原因: 指定的实体 (例如实例) 未注册到 CSS。","*操作: 在重试操作前启动实体。"}},// string1: Entity string
        {"3009", new String[] {"集群同步服务尝试释放未持有的锁", "*原因: 出现内部错误。","*操作: 请与 Oracle 技术支持服务联系。"}},
        {"3011", new String[] {"集群同步服务已启动但未完全启动", "*原因: 由于初始化仍在进行中, 尝试连接到 CSS 时失败。", "*操作: 无"}},
        {"3013",new String[] {"向集群同步服务提供的缓冲区参数不正确", "*原因: 这是内部错误。", "*操作: 请与 Oracle 技术支持服务联系。"}},
        {"3016", new String[] {"参数无效","*原因: 出现内部错误。","*操作: 请与 Oracle 技术支持服务联系。"}},
        {"3050", new String[] {"从集群同步服务返回了意外错误 ({0})", "*原因: 出现内部错误。","*操作: 请与 Oracle 技术支持服务联系。"}},

// for dhcp error code 3101, 3150
        {"3101", new String[] {"从 DHCP 模块返回了 GIPC 错误", "*原因: 执行 DHCP 操作时出现通信错误。此消息可能附带确定特定问题的其他消息。","*操作: 如果可能, 请更正由附带消息指示的问题。否则, 请与 Oracle 技术支持服务联系。"}},
        {"3150", new String[] {"从 DHCP 模块返回了意外错误 ({0})", "*原因: 出现内部错误。","*操作: 请与 Oracle 技术支持服务联系。"}},
// for clusterware error code 3202 - 3205, 3250
        {"3202", new String[] {"操作系统函数调用或请求期间 Oracle Clusterware 中出错", "*原因: Oracle Clusterware 中出错。此消息可能附带确定特定问题的其他消息。","*操作: 如果可能, 请更正由附带消息指示的问题。否则, 请与 Oracle 技术支持服务联系。"}},
        {"3203", new String[] {"未提供必需的口令", "*原因: 请求的操作需要口令, 但未提供任何口令。此消息可能附带确定特定问题的其他消息。","*操作: 如果可能, 请更正由附带消息指示的问题。否则, 请与 Oracle 技术支持服务联系。"}},
        {"3204", new String[] {"向 Oracle Clusterware 提供的缓冲区参数不正确", "*原因: 出现内部错误。","*操作: 请与 Oracle 技术支持服务联系。"}},
        {"3205", new String[] {"Oracle Clusterware 中出现内部错误", "*原因: 出现内部错误。","*操作: 请与 Oracle 技术支持服务联系。"}},
        {"3250", new String[] {"从 Oracle Clusterware 返回了意外错误 ({0})", "*原因: 出现内部错误。","*操作: 请与 Oracle 技术支持服务联系。"}},
// for ocr error code 3301 - 3307
        {"3301", new String[] {"参数无效","*原因: 出现内部错误。","*操作: 请与 Oracle 技术支持服务联系。"}},
        {"3302", new String[] {"Oracle Clusterware 数据库支持层返回了 OCR 错误", "*原因: 此消息可能附带确定特定问题的其他消息。","*操作: 如果可能, 请更正由附带消息指示的问题。否则, 请与 Oracle 技术支持服务联系。"}},
        {"3303", new String[] {"Oracle Clusterware 数据库支持层返回了 OSD 错误", "*原因: 此消息可能附带确定特定问题的其他消息。","*操作: 如果可能, 请更正由附带消息指示的问题。否则, 请与 Oracle 技术支持服务联系。"}},
        {"3304", new String[] {"从 Oracle Clusterware 数据库支持层返回了内部错误", "*原因: 出现内部错误。","*操作: 请与 Oracle 技术支持服务联系。"}},
        {"3306", new String[] {"从 Oracle Clusterware 数据库支持层返回了内部错误", "*原因: 出现内部错误。","*操作: 请与 Oracle 技术支持服务联系。"}},
        {"3307", new String[] {"从 Oracle Clusterware 数据库支持层返回了内部错误", "*原因: 出现内部错误。","*操作: 请与 Oracle 技术支持服务联系。"}},
// for VIP error code 3340
        {"3340", new String[] {"Oracle Clusterware 数据库支持层中出现以下 VIP 错误", "*原因: 处理 VIP 请求时出错。此消息可能附带确定特定问题的其他消息。","*操作: 如果可能, 请更正由附带消息指示的问题。否则, 请与 Oracle 技术支持服务联系。"}},
        {"3350", new String[] {"从 Oracle Clusterware 数据库支持层返回了意外错误", "*原因: 出现内部错误。","*操作: 请与 Oracle 技术支持服务联系。"}},
// for internal interface error code 3401, 3402, 3450
        {"3401", new String[] {"向内部接口提供的缓冲区参数不正确", "*原因: 出现内部错误。","*操作: 请与 Oracle 技术支持服务联系。"}},
        {"3402", new String[] {"从内部接口返回了 OCR 错误", "*原因: OCR 处理期间内部接口出错。此消息可能附带确定特定问题的其他消息。","*操作: 如果可能, 请更正由附带消息指示的问题。否则, 请与 Oracle 技术支持服务联系。"}},
        {"3450", new String[] {"从内部接口返回了意外错误 ({0})", "*原因: 出现内部错误。","*操作: 请与 Oracle 技术支持服务联系。"}},
        {"99999", new String[] {"伪消息", "原因", "操作"}},
    };

    /**
     * Returns the message contents for this ListResourceBundle.
     *
     * @return An array of message contents for this ListResourceBundle.
     **/
    @Override
    public Object[][] getContents()
    {
        // Returns the shared static array itself, not a copy, so every instance hands out the same
        // table. ListResourceBundle reads it once, on the first lookup, to fill its map. Changes
        // made to the array after that point are not seen by later lookups on an already loaded
        // bundle.
        return contents;
    }
}
