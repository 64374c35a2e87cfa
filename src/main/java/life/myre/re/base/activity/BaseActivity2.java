package life.myre.re.base.activity;

/**
 * The name most screens extend; the same base.
 */
public class BaseActivity2 extends BaseActivity {
}
