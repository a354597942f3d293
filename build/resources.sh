#!/usr/bin/env bash
# Runs in generate-sources: unpacks the AARs that Maven copied to target/aar-main and target/aar-test
# (their classes into target/classes or target/test-classes), then makes the R sources and the
# resource apk with Debian's aapt, and tells Robolectric where they are.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
res_args=() packages=()
for scope in main test; do
    dest=$T/classes; [ $scope = test ] && dest=$T/test-classes
    mkdir -p "$dest"
    for aar in $T/aar-$scope/*.aar; do
        [ -e "$aar" ] || continue
        dir=$T/aar/$(basename "$aar" .aar)
        rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -qo "$jar" -x 'META-INF/*' 'module-info.class' -d "$dest"; fi
        done
        if [ $scope = main ] && [ -d "$dir/res" ]; then
            # aapt 1 rejects <id name="x"/> in values.
            find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
            res_args+=(-S "$dir/res")
            packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
        fi
    done
done
mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml -I $FRAMEWORK \
    -F $T/resources.ap_ --extra-packages "$(IFS=:; echo "${packages[*]}")" -S src/main/res "${res_args[@]}"
config=$T/test-classes/com/android/tools
mkdir -p $config
cat > $config/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.evtetia.launcher.icon.color.theme.threed.bubble
PROPS
