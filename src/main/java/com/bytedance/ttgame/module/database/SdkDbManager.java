/*
 * Opens the SDK's single Room database file and brings older on-device copies up to the current
 * schema. getInstance lazily builds one SdkDbManager using double-checked locking. Its private
 * constructor gets the application context from the main internal service, passes Room the file
 * name and every Migration constant, and keeps the built SdkDatabase for getSdkDatabase. Each
 * migration covers one version step and only adds columns or a table to request_cloud, user_info
 * and fusion_userinfo, so Room can chain them when an older file is opened. Every method first
 * offers the call to the patch proxy and skips its own body when the proxy handles it.
 */
package com.bytedance.ttgame.module.database;

import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.module.database.api.SdkDatabase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import timber.log.Timber;

/**
 * The constructor is private, so the only way to create an instance is through getInstance.
 * Callers reach the database via getInstance().getSdkDatabase().
 */
public class SdkDbManager {
    /**
     * Volatile so that a thread reading a non-null reference outside the lock also sees the fields
     * the constructor wrote. The double-checked locking in getInstance relies on this.
     */
    private static volatile SdkDbManager sdkDbManager;
    /**
     * Read only by the constructor. Because it is public and not final, changing it before the
     * first getInstance call selects a different file, while changing it afterwards has no effect
     * on the instance already built.
     */
    public static String DB_NAME = "tt_sdk.db";
    /**
     * Hot-patch hook consulted by PatchProxy.proxy in getInstance; each anonymous migration class
     * declares its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null if building the database threw in the constructor, and it is never reassigned
     * afterwards.
     */
    private SdkDatabase sdkDatabase;

    public static SdkDbManager getInstance() {
        // When the patch proxy returns a non-null result, that result's value is returned as the
        // instance and the lazy creation below is skipped entirely.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "12b49b270b91c509e16e5e664904bcf5");
        if (result != null) {
            return (SdkDbManager) result.result;
        }
        // The unlocked check keeps the common path, once the instance exists, free of
        // synchronization.
        if (sdkDbManager == null) {
            synchronized (SdkDbManager.class) {
                // Rechecked under the class lock because two threads can both pass the first
                // check. Without this, each would build its own manager and open the database file
                // twice.
                if (sdkDbManager == null) {
                    sdkDbManager = new SdkDbManager();
                }
            }
        }
        // Returns the one shared manager even when its database failed to build, so the failure is
        // not retried on later calls.
        return sdkDbManager;
    }

    /**
     * Migrations run only when an existing file has an older version than the schema SdkDatabase
     * declares. Room picks a chain of these steps, so a file at version 5 runs 5→6, then 6→7, and
     * so on in order.
     */
    private static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // androidx.room.migration.Migration
        public void migrate(SupportSQLiteDatabase database) {
            // A non-null proxy result means a patch has taken over this step, and the column is
            // not added here.
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, "74c5312062704f4ff8da69dc552ae96c") != null) {
                return;
            }
            // Added as nullable TEXT with no default, so rows already present read back as null.
            database.execSQL("ALTER TABLE request_cloud  ADD COLUMN little_helper TEXT");
        }
    };
    private static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // androidx.room.migration.Migration
        public void migrate(SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, "ee3ed0ed0d74a92346f9cdceb1ad1a1e") != null) {
                return;
            }
            // user_info gains email, and existing users read null for it until their row is
            // rewritten.
            database.execSQL("ALTER TABLE user_info  ADD COLUMN email TEXT");
        }
    };
    private static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // androidx.room.migration.Migration
        public void migrate(SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, "9f776a387f189b03cb6db7be691bf201") != null) {
                return;
            }
            // SQLite accepts a NOT NULL column added by ALTER TABLE only with a non-null default,
            // so DEFAULT 1 is what lets this run on a table that already holds rows. Every
            // existing row takes the value 1.
            database.execSQL("ALTER TABLE request_cloud ADD COLUMN display_visitor INTEGER NOT NULL DEFAULT 1");
        }
    };
    private static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // androidx.room.migration.Migration
        public void migrate(SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, "0419ed664ba5958477fad46dec971fcd") != null) {
                return;
            }
            database.execSQL("ALTER TABLE request_cloud ADD COLUMN hide_login_way TEXT");
        }
    };
    private static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // androidx.room.migration.Migration
        public void migrate(SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, "bba262a1cd9b53960b89236ea34d02a2") != null) {
                return;
            }
            // Two separate statements because SQLite's ALTER TABLE adds only one column per
            // statement; the same holds for every multi-column step below.
            database.execSQL("ALTER TABLE request_cloud ADD COLUMN one_key_conf TEXT");
            database.execSQL("ALTER TABLE request_cloud ADD COLUMN login_list TEXT");
        }
    };
    private static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // androidx.room.migration.Migration
        public void migrate(SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, "d798fd76dd3d04df2ca2153d11485020") != null) {
                return;
            }
            database.execSQL("ALTER TABLE user_info ADD COLUMN aweme_name TEXT");
            database.execSQL("ALTER TABLE user_info ADD COLUMN toutiao_name TEXT");
            // As with the other NOT NULL additions, existing rows receive the default, so an old
            // user_info row reads aweme_is_new and toutiao_is_new as 1.
            database.execSQL("ALTER TABLE user_info ADD COLUMN aweme_is_new INTEGER NOT NULL DEFAULT 1");
            database.execSQL("ALTER TABLE user_info ADD COLUMN toutiao_is_new INTEGER NOT NULL DEFAULT 1");
            database.execSQL("ALTER TABLE user_info ADD COLUMN can_bind_visitor INTEGER NOT NULL DEFAULT 0"); // 默认是0
            database.execSQL("ALTER TABLE user_info ADD COLUMN login_way INTEGER NOT NULL DEFAULT 1"); // 默认1
        }
    };
    private static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // androidx.room.migration.Migration
        public void migrate(SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, "1569c2f1d306a94e01b2a1ae2f453f6f") != null) {
                return;
            }
            // Existing request_cloud rows take 10 for unlimited_visitor_status, unlike the 0 or 1
            // defaults used everywhere else.
            database.execSQL("ALTER TABLE request_cloud ADD COLUMN unlimited_visitor_status INTEGER NOT NULL DEFAULT 10");
            database.execSQL("ALTER TABLE request_cloud ADD COLUMN multi_bind_status INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE request_cloud ADD COLUMN to_resolve_domains TEXT");
            database.execSQL("ALTER TABLE request_cloud ADD COLUMN game_net_quality_report INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE user_info ADD COLUMN connect_infos TEXT");
        }
    };
    private static final Migration MIGRATION_8_9 = new Migration(8, 9) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // androidx.room.migration.Migration
        public void migrate(SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, "9b9b12033c7013dbf32b2461cf632911") != null) {
                return;
            }
            database.execSQL("ALTER TABLE request_cloud ADD COLUMN zb_protocol_url TEXT");
            database.execSQL("ALTER TABLE user_info ADD COLUMN aweme_sec_platform_uid TEXT");
        }
    };
    private static final Migration MIGRATION_9_10 = new Migration(9, 10) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // androidx.room.migration.Migration
        public void migrate(SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, "26e121bdd61c46c39d0d2cc4a07e8522") != null) {
                return;
            }
            // Creates the table that the 13→14 and 24→25 steps later alter, so this step must stay
            // ahead of them in the chain. channel_userId is the NOT NULL primary key, so two rows
            // cannot share one channel user id.
            database.execSQL("CREATE TABLE fusion_userinfo (channel_userId TEXT PRIMARY KEY NOT NULL,sdkOpenId TEXT,accessToken TEXT,create_time TEXT)");
        }
    };

    private static final Migration MIGRATION_10_11 = new Migration(10, 11) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // androidx.room.migration.Migration
        public void migrate(SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, "4eb1e2af00698c75fe401574539e84ef") != null) {
                return;
            }
            // Existing request_cloud rows take 1, 0 and 1 for these three flags, while uuid below
            // stays null for existing users.
            database.execSQL("ALTER TABLE request_cloud ADD COLUMN is_can_unbind INTEGER NOT NULL DEFAULT 1"); // 默认1
            database.execSQL("ALTER TABLE request_cloud ADD COLUMN bind_limit INTEGER NOT NULL DEFAULT 0"); // 默认0
            database.execSQL("ALTER TABLE request_cloud ADD COLUMN pass_emulator INTEGER NOT NULL DEFAULT 1"); // 默认1
            database.execSQL("ALTER TABLE user_info ADD COLUMN uuid TEXT");
        }
    };

    private static final Migration MIGRATION_11_12 = new Migration(11, 12) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // androidx.room.migration.Migration
        public void migrate(SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, "c9520af688dc2c9ccc2f524d4f09b530") != null) {
                return;
            }
            // user_info gets its own multi_bind_status, separate from the request_cloud column of
            // the same name added in the 7→8 step.
            database.execSQL("ALTER TABLE user_info ADD COLUMN multi_bind_status INTEGER NOT NULL DEFAULT 0"); // 默认0
            database.execSQL("ALTER TABLE user_info ADD COLUMN conflict_user_id INTEGER NOT NULL DEFAULT 0"); // 默认0

            database.execSQL("ALTER TABLE request_cloud ADD COLUMN display_visitor_conf INTEGER NOT NULL DEFAULT 1"); // 默认1
            database.execSQL("ALTER TABLE request_cloud ADD COLUMN gate_type INTEGER NOT NULL DEFAULT 0"); // 默认0
            database.execSQL("ALTER TABLE request_cloud ADD COLUMN age_limit INTEGER NOT NULL DEFAULT 0"); // 默认0
        }
    };

    private static final Migration MIGRATION_12_13 = new Migration(12, 13) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // androidx.room.migration.Migration
        public void migrate(SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, "24c5c165986ba01cb5ba6e75642598df") != null) {
                return;
            }
            database.execSQL("ALTER TABLE user_info ADD COLUMN is_sc_login INTEGER NOT NULL DEFAULT 0"); // 默认0
        }
    };

    private static final Migration MIGRATION_13_14 = new Migration(13, 14) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // androidx.room.migration.Migration
        public void migrate(SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, "10a4f5b3e49945562e38ff6eaecd265d") != null) {
                return;
            }
            database.execSQL("ALTER TABLE user_info ADD COLUMN encrypted INTEGER NOT NULL DEFAULT 0"); // 默认0
            // fusion_userinfo exists only from the 9→10 step onward, so this statement depends on
            // that step having run first; existing rows in both tables read encrypted as 0.
            database.execSQL("ALTER TABLE fusion_userinfo ADD COLUMN encrypted INTEGER NOT NULL DEFAULT 0"); // 默认0
        }
    };

    private static final Migration MIGRATION_14_15 = new Migration(14, 15) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // androidx.room.migration.Migration
        public void migrate(SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, "fdc631c8a66b5adb67dfb0cfc6c98e22") != null) {
                return;
            }
            database.execSQL("ALTER TABLE request_cloud ADD COLUMN gate_cd INTEGER NOT NULL DEFAULT 0"); // 默认是0
        }
    };

    private static final Migration MIGRATION_15_16 = new Migration(15, 16) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // androidx.room.migration.Migration
        public void migrate(SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, "2233db08a12f38662ff9b394a38fb39a") != null) {
                return;
            }
            database.execSQL("ALTER TABLE request_cloud ADD COLUMN pass_emulator_payment INTEGER NOT NULL DEFAULT 1"); // 默认是1
        }
    };

    private static final Migration MIGRATION_16_17 = new Migration(16, 17) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // androidx.room.migration.Migration
        public void migrate(SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, "e178c6336480bac366b2bbf3a9e53913") != null) {
                return;
            }
            database.execSQL("ALTER TABLE user_info ADD COLUMN account_code TEXT");
        }
    };

    private static final Migration MIGRATION_17_18 = new Migration(17, 18) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // androidx.room.migration.Migration
        public void migrate(SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, "bc202850230def7447ad3f6d95af4fcb") != null) {
                return;
            }
            database.execSQL("ALTER TABLE user_info ADD COLUMN huoshan_name TEXT");
            // One step may touch both tables; Room still treats it as a single version increment.
            database.execSQL("ALTER TABLE request_cloud ADD COLUMN skin TEXT");
        }
    };

    private static final Migration MIGRATION_18_19 = new Migration(18, 19) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // androidx.room.migration.Migration
        public void migrate(SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, "3ccf9b967b3671a0a4d8141404fe1e46") != null) {
                return;
            }
            database.execSQL("ALTER TABLE user_info ADD COLUMN xigua_name TEXT");
            database.execSQL("ALTER TABLE user_info ADD COLUMN cancel_logoff INTEGER NOT NULL DEFAULT 0");
        }
    };

    private static final Migration MIGRATION_19_20 = new Migration(19, 20) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // androidx.room.migration.Migration
        public void migrate(SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, "5dfbd50ca9993c71f44f3f64133ceb1f") != null) {
                return;
            }
            database.execSQL("ALTER TABLE user_info ADD COLUMN taptap_name TEXT");
        }
    };

    private static final Migration MIGRATION_20_21 = new Migration(20, 21) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // androidx.room.migration.Migration
        public void migrate(SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, "60d17674e2280db2ad1966a1bf155160") != null) {
                return;
            }
            database.execSQL("ALTER TABLE request_cloud ADD COLUMN identity_verify_type INTERGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE request_cloud ADD COLUMN identity_is_can_skip INTEGER NOT NULL DEFAULT 1");
        }
    };

    private static final Migration MIGRATION_21_22 = new Migration(21, 22) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // androidx.room.migration.Migration
        public void migrate(SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, "aa9a5128f49d3aff3187020448175fcb") != null) {
                return;
            }
            database.execSQL("ALTER TABLE user_info ADD COLUMN need_parent_verify INTEGER NOT NULL DEFAULT 0");
        }
    };

    private static final Migration MIGRATION_22_23 = new Migration(22, 23) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // androidx.room.migration.Migration
        public void migrate(SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, "d0a63b43c63aaa72db23316f168d0aca") != null) {
                return;
            }
            database.execSQL("ALTER TABLE request_cloud ADD COLUMN SMS_channel_id TEXT");
            database.execSQL("ALTER TABLE request_cloud ADD COLUMN protocol_url_version TEXT");
            database.execSQL("ALTER TABLE request_cloud ADD COLUMN policy_url_version TEXT");
        }
    };
    private static final Migration MIGRATION_23_24 = new Migration(23, 24) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // androidx.room.migration.Migration
        public void migrate(SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, "f61c7b2bd070ad85d1e339fd8da8d9b8") != null) {
                return;
            }
            database.execSQL("ALTER TABLE user_info ADD COLUMN is_cloud_game_login INTEGER NOT NULL DEFAULT 0"); // 默认0
        }
    };

    private static final Migration MIGRATION_24_25 = new Migration(24, 25) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // androidx.room.migration.Migration
        public void migrate(SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, "6c79570c40375f4a60a0741999b7443b") != null) {
                return;
            }
            database.execSQL("ALTER TABLE request_cloud ADD COLUMN authentication_url TEXT");
            database.execSQL("ALTER TABLE request_cloud ADD COLUMN children_privacy_protection_url TEXT");
            // fusion_userinfo gains store_region as nullable TEXT, so existing fusion rows read
            // null.
            database.execSQL("ALTER TABLE fusion_userinfo ADD COLUMN store_region TEXT");
        }
    };

    private static final Migration MIGRATION_25_26 = new Migration(25, 26) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // androidx.room.migration.Migration
        public void migrate(SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, "fc93addc866931eb4148bb318cade14e") != null) {
                return;
            }
            database.execSQL("ALTER TABLE user_info ADD COLUMN eternal_avatar TEXT");
            database.execSQL("ALTER TABLE user_info ADD COLUMN encrypted_nickname TEXT");
        }
    };

    private static final Migration MIGRATION_26_27 = new Migration(26, 27) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // androidx.room.migration.Migration
        public void migrate(SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, "a11feb54cc265844960f80400ec13e55") != null) {
                return;
            }
            database.execSQL("ALTER TABLE user_info ADD COLUMN connect_infos_new TEXT");
            // Last step in the list. If the version declared by SdkDatabase is raised beyond 27, a
            // new Migration must be added to the addMigrations call; otherwise Room finds no path,
            // and the builder sets no destructive fallback to rebuild the file instead.
            database.execSQL("ALTER TABLE request_cloud ADD COLUMN sms_template_id TEXT");
        }
    };

    /**
     * Builds the database handle exactly once. Any exception thrown here is caught, which leaves
     * sdkDatabase null for the lifetime of this singleton.
     */
    private SdkDbManager() {
        try {
            // Every step from 1→2 through 26→27 is registered in one call, so a file at any
            // version from 1 to 26 can be upgraded one step at a time up to 27.
            this.sdkDatabase = (SdkDatabase) Room.databaseBuilder(ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext(), SdkDatabase.class, DB_NAME).addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6, MIGRATION_6_7, MIGRATION_7_8, MIGRATION_8_9, MIGRATION_9_10, MIGRATION_10_11, MIGRATION_11_12, MIGRATION_12_13, MIGRATION_13_14, MIGRATION_14_15, MIGRATION_15_16, MIGRATION_16_17, MIGRATION_17_18, MIGRATION_18_19, MIGRATION_19_20, MIGRATION_20_21, MIGRATION_21_22, MIGRATION_22_23, MIGRATION_23_24, MIGRATION_24_25, MIGRATION_25_26, MIGRATION_26_27).build();
        } catch (Exception e) {
            e.printStackTrace();
            // Logged under the "gsdk" tag as well as printed. Construction then finishes normally
            // with sdkDatabase still null.
            Timber.tag("gsdk").e(e);
        }
    }

    /**
     * Returns null if the constructor's build failed, so callers that may run after such a failure
     * have to check the result.
     */
    public SdkDatabase getSdkDatabase() {
        return this.sdkDatabase;
    }
}
