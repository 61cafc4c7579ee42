#!/bin/bash
# Unpacks the classes of each AAR into target/classes; makes R (app, its library packages, the AARs) and the
# resource apk with Debian's aapt; writes the test_config.properties that Robolectric reads.
set -e
T=${1:-$PWD/target}; mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools $T/aar
args=(); pk=(com.dradebex.hailiaosdk com.zenretro.hsbdimlibrary)
for f in $T/aars/*.aar; do
  d=$T/aar/$(basename $f .aar); mkdir -p $d; (cd $d && jar xf $f)
  [ -f $d/classes.jar ] && (cd $T/classes && jar xf $d/classes.jar)
  # androidx AARs (needed by blankj's utilcode classes only) clash with the support library's attrs: classes only.
  case $(basename $f) in androidx.*) continue;; esac
  [ -d $d/res ] && [ -n "$(ls $d/res)" ] && args+=(-S $d/res) && pk+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1))
done
extra=$(IFS=:; echo "${pk[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r --extra-packages "$extra" -F $T/resources.ap_
# Manifest.java of the app is checked in; aapt's copy would be a second one.
rm -f $T/generated-sources/r/com/rendavio/nmbd/Manifest.java
cat > $T/test-classes/com/android/tools/test_config.properties <<EOT
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.rendavio.nmbd
EOT
