#!/bin/sh
# Build step, run by pom.xml in generate-sources: jetifies the AARs built against the old support
# library, unpacks every AAR (classes beside the app's, test AARs beside the tests), has Debian's
# aapt make R and the resource table, and tells Robolectric where they are.
set -e
T=target
args=""
for f in $T/support-aars/*.aar; do args="$args $f $T/aars/$(basename "$f")"; done
"$JAVA" -cp "$JETIFIER_CP" build/Jetify.java $args

rm -rf $T/aar $T/test-aar
unpack() { # unpack <aar folder> <aar unpack folder> <classes folder>
    for f in "$1"/*.aar; do
        d="$2/$(basename "$f" .aar)"
        mkdir -p "$d"
        unzip -qo "$f" -d "$d"
        for j in "$d"/classes.jar "$d"/libs/*.jar; do
            if [ -f "$j" ]; then unzip -qo "$j" -d "$3" -x "META-INF/*" || [ $? -eq 11 ]; fi
        done
    done
}
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
unpack $T/aars $T/aar $T/classes
unpack $T/test-aars $T/test-aar $T/test-classes

res=""
packages=""
for d in $T/aar/*; do
    [ -d "$d/res" ] || continue
    res="$res -S $d/res"
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    # androidx/cardview/R.java is the project's own, with its ids pinned by values/public.xml.
    [ "$p" = androidx.cardview ] || packages="$packages:$p"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res $res \
    -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "${packages#:}"

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.peltevex.unzip
PROPS
